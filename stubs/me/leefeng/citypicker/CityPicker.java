// Replacement for CityPicker (leefeng; not served by any registry here): does the real work in a plain
// form. show() opens a dialog where the user types the city; OK hands the trimmed text to
// CityPickerListener.getCity (nothing when left empty); Cancel hands on nothing. No list of provinces
// and cities is bundled.
package me.leefeng.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CityPicker {
    private final Activity activity;
    private final CityPickerListener listener;

    public CityPicker(Activity activity, CityPickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        input.setHint("城市");
        FrameLayout box = new FrameLayout(activity);
        int pad = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, 0);
        box.addView(input);
        new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setView(box)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String city = input.getText().toString().trim();
                    if (!city.isEmpty() && listener != null) {
                        listener.getCity(city);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
