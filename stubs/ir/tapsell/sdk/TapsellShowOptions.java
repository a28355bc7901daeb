// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk;

public class TapsellShowOptions {
    private boolean immersiveMode;
    private boolean backDisabled;
    private int rotationMode;
    private boolean showDialog;

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
