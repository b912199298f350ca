/*
 * Small replacement for the showcase library that the notes screen's first-open tour uses; no
 * registry here serves it. Written from the app's calls: one item of a tour, laid over the whole
 * activity, dimming it, framing its target's rectangle and showing its text and a dismiss text
 * that removes it when tapped.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final TextView content, dismiss;
    private final Paint frame = new Paint();
    private View target;

    MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        content = new TextView(context);
        dismiss = new TextView(context);
        dismiss.setTextSize(20);
        dismiss.setPadding(32, 32, 32, 32);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.addView(content);
        texts.addView(dismiss);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(6);
    }

    void show(Activity activity, final Runnable dismissed) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dismiss.setOnClickListener(v -> {
            decor.removeView(this);
            dismissed.run();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xCC000000);
        int[] at = new int[2], own = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(own);
        int left = at[0] - own[0], top = at[1] - own[1];
        // The library cuts the target's shape out of the dimmed layer; this stub only strokes a
        // rectangle outline over it, so the target itself stays dimmed.
        canvas.drawRect(left, top, left + target.getWidth(), top + target.getHeight(), frame);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismiss.setText(text);
            return this;
        }

        public Builder setDismissTextColor(int color) {
            view.dismiss.setTextColor(color);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.content.setText(text);
            return this;
        }

        public Builder setContentTextColor(int color) {
            view.content.setTextColor(color);
            // Unlike the library, where this colours only the content text, this stub also gives
            // the colour to the frame stroked around the target.
            view.frame.setColor(color);
            return this;
        }

        // The target is always framed by its rectangle here.
        public Builder withRectangleShape() {
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
