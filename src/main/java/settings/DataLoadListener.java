/*
 * Turns general-settings server results into UI updates. Index 0 copies a loaded settings answer
 * into the spinners and checkboxes, and index 1 shows an error message. Indexes outside 0–1 do
 * nothing.
 */
package settings;

import android.widget.CheckBox;
import android.widget.Spinner;
import com.ixvotia.red_guard_app.SW_ActivityPackage_Setting.SW_GeneralSetting_Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import utils.Utils;

public final class DataLoadListener implements Function1<Object, Unit> {
    public final SW_GeneralSetting_Activity activity;
    public final int index;

    public DataLoadListener(SW_GeneralSetting_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Element i is the checkbox behind key "option" + (i + 1). ActionClickListener uses the same
     * order when saving.
     */
    public static CheckBox[] boxes(SW_GeneralSetting_Activity a) {
        return new CheckBox[]{a.optionCheckBox1, a.optionCheckBox2, a.optionCheckBox3, a.optionCheckBox4,
                a.optionCheckBox5, a.optionCheckBox6, a.optionCheckBox7, a.optionCheckBox8, a.optionCheckBox9,
                a.optionCheckBox10, a.optionCheckBox11, a.optionCheckBox12, a.optionCheckBox13, a.optionCheckBox14,
                a.optionCheckBox15, a.optionCheckBox16, a.optionCheckBox17, a.optionCheckBox18};
    }

    @Override
    public final Unit invoke(Object result) {
        SW_GeneralSetting_Activity a = activity;
        switch (index) {
            case 0:
                // Index 0 expects a JSONObject and index 1 a String. A different type throws
                // ClassCastException.
                JSONObject answer = (JSONObject) result;
                // spinner1..5 go with selectedIndex1..5.
                Spinner[] spinners = {a.delaySpinner1, a.soundSpinner1, a.delaySpinner2, a.soundSpinner2, a.delaySpinner3};
                CheckBox[] boxes = boxes(a);
                for (int i = 0; i < 18; i++) {
                    // A missing spinner key selects position 0, because optInt defaults to 0.
                    if (i < 5) spinners[i].setSelection(answer.optInt("spinner" + (i + 1)));
                    // A missing option key unchecks its box, because optBoolean defaults to false.
                    boxes[i].setChecked(answer.optBoolean("option" + (i + 1)));
                }
                break;
            // Shows the error text from ApiClient's onError.
            case 1: Utils.showMessage(a, (String) result); break;
        }
        return Unit.INSTANCE;
    }
}
