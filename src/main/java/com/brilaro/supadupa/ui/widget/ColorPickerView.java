/*
 * Edits an ARGB colour using four seek bars, a hex label and a preview swatch inflated from a
 * layout. setColor pushes a colour out to every bar, the swatch and the label. Any bar change runs
 * updateColor, which reads all four bars back, packs them with Color.argb and passes the result to
 * setColor. The views are bound in initView, which must run before setColor touches them.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilaro.supadupa.R;

public class ColorPickerView extends LinearLayout {

    @BindView(R.id.red)
    SeekBar red;
    @BindView(R.id.blue)
    SeekBar blue;
    @BindView(R.id.green)
    SeekBar green;
    @BindView(R.id.alpha)
    SeekBar alpha;
    /**
     * One listener serves all four bars; it reacts to every progress change, whether from the user
     * or from code.
     */
    private SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateColor();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @BindView(R.id.hex)
    TextView hex;
    /**
     * Holds the last value passed to setColor, which is what getColor returns.
     */
    private int color;

    @BindView(R.id.redTitle)
    TextView redTitle;
    @BindView(R.id.greenTitle)
    TextView greenTitle;
    @BindView(R.id.blueTitle)
    TextView blueTitle;
    @BindView(R.id.alphaTitle)
    TextView alphaTitle;

    @BindView(R.id.preview)
    View preview;

    public ColorPickerView(Context context) {
        super(context);
        initView(null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The order matters: inflate, then bind, then set the initial red. Listeners are attached only
     * after that, so the first progress updates do not call updateColor.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_color_picker, this);
        ButterKnife.bind(this);
        setColor(Color.RED);
        red.setOnSeekBarChangeListener(changeListener);
        blue.setOnSeekBarChangeListener(changeListener);
        green.setOnSeekBarChangeListener(changeListener);
        alpha.setOnSeekBarChangeListener(changeListener);
    }

    public void setColor(int color) {
        this.color = color;

        int color_red = Color.red(color);
        int color_blue = Color.blue(color);
        int color_green = Color.green(color);
        int color_alpha = Color.alpha(color);

        // Each channel from Color.red and the related methods is in 0..255.
        red.setProgress(color_red);
        blue.setProgress(color_blue);
        green.setProgress(color_green);
        alpha.setProgress(color_alpha);

        preview.setBackgroundColor(color);

        // %X formats the whole int, including alpha, and drops leading zeros. Color.RED gives
        // "#FFFF0000", while alpha 0 with red 255 gives "#FF0000".
        String hexColor = String.format("#%06X", color);
        hex.setText(hexColor);

    }

    private void updateColor() {
        int color_red = red.getProgress();
        int color_blue = blue.getProgress();
        int color_green = green.getProgress();
        int color_alpha = alpha.getProgress();
        // Color.argb takes alpha, red, green, blue in that order, so each bar lands in its
        // matching channel despite the read order above.
        int argb = Color.argb(color_alpha, color_red, color_green, color_blue);
        setColor(argb);
    }

    public int getColor() {
        return color;
    }
}
