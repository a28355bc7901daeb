#!/bin/sh
# generate-sources helper: unpack .aar deps, put their classes in target/classes, run Debian's
# aapt (v1, API-29 framework-res) -> R.java for the app + every AAR package with resources,
# and target/app.ap_ (resources.arsc, res/, assets/, binary manifest) for Robolectric.
# usage: android-prep.sh <basedir> <builddir> <framework-res.apk> <java.home> <aapt>
set -eu
BASE=$1 OUT=$2 FRAMEWORK=$3 JAR=$4/bin/jar AAPT=$5
AARS=$OUT/aars GEN=$OUT/generated-sources/r CLASSES=$OUT/classes APK=$OUT/app.ap_
mkdir -p "$AARS" "$GEN" "$CLASSES"
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "missing $AAPT: apt-get install -y aapt" >&2; exit 1; }

unzip_to() { # unzip: ~0.5 s for all aars; fallback 'jar' (one JVM per archive): ~10 s
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && "$JAR" xf "$1"); fi
}

set -- -S "$BASE/src/main/res"   # app res first = highest overlay priority
PKGS=""
# aar-classpath.txt is in Maven resolution order (a library before its dependencies)
for aar in $(tr ':' ' ' < "$OUT/aar-classpath.txt"); do
  dir=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip_to "$j" "$CLASSES"; fi
    done
    # aapt v1 does not understand the aapt2 short form <id name="x"/>
    for v in "$dir"/res/values*/*.xml; do
      if [ -f "$v" ]; then sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item name="\1" type="id"/>#g' "$v"; fi
    done
    touch "$dir/.stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then set -- "$@" -S "$dir/res"; fi
  if [ -s "$dir/R.txt" ]; then   # library code uses <its package>.R
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    PKGS="$PKGS${PKGS:+:}$pkg"
  fi
done

# skip aapt (and the R.java rewrite that forces a full javac run) when nothing changed
if [ -f "$APK" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" \
      "$BASE/src/main/AndroidManifest.xml" "$OUT/aar-classpath.txt" -newer "$APK" | head -1)" ]; then
  echo "aapt: $APK is up to date"; exit 0
fi
echo "aapt: extra R packages: $PKGS"
"$AAPT" package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "$@" \
  -A "$BASE/src/main/assets" -I "$FRAMEWORK" -J "$GEN" --extra-packages "$PKGS" -F "$APK.tmp"
mv "$APK.tmp" "$APK"
