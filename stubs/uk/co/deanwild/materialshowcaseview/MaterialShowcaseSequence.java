/*
 * Small replacement for the showcase library that the notes screen's first-open tour uses; no
 * registry here serves it. Written from the app's calls: shows its items one at a time over the
 * activity, the next one the configured delay after the last is dismissed, and remembers in
 * SharedPreferences, by the sequence's id, a tour that has been run through so it never shows again.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final SharedPreferences prefs;
    private final String doneKey;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener listener;

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("showcase", Context.MODE_PRIVATE);
        doneKey = "done_" + sequenceID;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        this.listener = listener;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
    }

    public void start() {
        if (!prefs.getBoolean(doneKey, false)) {
            show(0);
        }
    }

    private void show(final int position) {
        MaterialShowcaseView item = items.get(position);
        item.show(activity, () -> {
            if (position + 1 < items.size()) {
                handler.postDelayed(() -> show(position + 1), config.getDelay());
            } else {
                prefs.edit().putBoolean(doneKey, true).apply();
            }
        });
        if (listener != null) {
            listener.onShow(item, position);
        }
    }
}
