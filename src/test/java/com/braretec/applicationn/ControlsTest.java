/*
 * Exercises three reusable controls inside a plain activity built fresh before each test:
 * CodePicker's one-digit fields, NumberTextWatcherForThousand's separators and
 * NonProblemScrollViewPager's height. CodePicker is built from an attribute set that gives its
 * digit count. Its fields are read back as its children, so the tests rely on each child being one
 * EditText, in order.
 */
package com.braretec.applicationn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.PagerAdapter;

import com.braretec.applicationn.components.CodePicker;
import com.braretec.applicationn.components.NonProblemScrollViewPager;
import com.braretec.applicationn.components.NumberTextWatcherForThousand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The controls meant for screens outside this code, each hosted by a bare activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private Activity activity;

    @Before
    public void start() {
        // A new activity per test keeps the content views and focus of one test from leaking into
        // the next.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EditText[] codePicker(int count) {
        // digitCount is set through a built attribute set, as it would come from layout XML; for
        // example, a count of 4 gives four children.
        CodePicker picker = new CodePicker(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.digitCount, String.valueOf(count)).build());
        // Attaching the picker to the window lets its fields take focus, which the focus checks
        // need.
        activity.setContentView(picker);
        EditText[] fields = new EditText[picker.getChildCount()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = (EditText) picker.getChildAt(i);
        }
        return fields;
    }

    @Test
    public void codePickerMovesFocusAndJoinsDigits() {
        // Without digitCount the picker falls back to six fields.
        assertEquals(6, new CodePicker(activity, Robolectric.buildAttributeSet().build()).getChildCount());
        EditText[] fields = codePicker(4);
        assertEquals(4, fields.length);
        // Entering a digit moves focus on: a 1 in the first field focuses the second.
        fields[0].setText("1");
        assertTrue(fields[1].isFocused());
        fields[1].setText("2");
        assertTrue(fields[2].isFocused());
        // Delete in the third field, which is still empty, sends focus back to the second.
        fields[2].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(fields[1].isFocused());
        fields[2].setText("3");
        fields[3].setText("4");
        // getCode joins the fields in order, so 1, 2, 3 and 4 give 1234.
        assertEquals("1234", ((CodePicker) fields[0].getParent()).getCode());
    }

    @Test
    public void codePickerWithEmptyFieldGivesShorterCode() {
        EditText[] fields = codePicker(4);
        fields[0].setText("1");
        fields[2].setText("3");
        fields[3].setText("4");
        // An empty field adds nothing, so 1, empty, 3 and 4 give 134 with no placeholder.
        assertEquals("134", ((CodePicker) fields[0].getParent()).getCode());
    }

    private EditText thousandsField() {
        EditText field = new EditText(activity);
        // The watcher is given the same field it listens to, so it rewrites that field's text as
        // it changes.
        field.addTextChangedListener(new NumberTextWatcherForThousand(field));
        return field;
    }

    @Test
    public void typedNumberGetsThousandsSeparators() {
        EditText field = thousandsField();
        // Appending one character at a time lets the watcher reformat after each keystroke, as
        // typing would.
        for (char c : "1234567.5".toCharArray()) {
            field.append(String.valueOf(c));
        }
        // Grouping applies only before the point, so 1234567.5 becomes 1,234,567.5 and the decimal
        // part is kept.
        assertEquals("1,234,567.5", field.getText().toString());
        assertEquals("12,345.67", NumberTextWatcherForThousand.getDecimalFormattedString("12345.67"));
        // trimCommaOfString undoes the grouping and gives back the plain number.
        assertEquals("1234567.5", NumberTextWatcherForThousand.trimCommaOfString("1,234,567.5"));
    }

    @Test
    public void leadingDotBecomesZeroDotAndLeadingZeroIsCleared() {
        EditText field = thousandsField();
        field.append(".");
        // A lone point gets a leading zero.
        assertEquals("0.", field.getText().toString());
        field.setText("0");
        // A lone zero is cleared to empty text.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void pagerTakesFirstPageHeight() {
        NonProblemScrollViewPager pager = new NonProblemScrollViewPager(activity);
        View page = new View(activity);
        // The page's only size is its minimum height, so the pager's height shows which page it
        // measured.
        page.setMinimumHeight(123);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(page);
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        // Running the main looper lets the adapter populate the pager and the layout finish before
        // the height is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager takes its first page's height of 123 instead of filling the window.
        assertEquals(123, pager.getHeight());
    }
}
