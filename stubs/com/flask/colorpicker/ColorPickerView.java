// Stand-in for the colour picker library's view, which no registry here serves: a spectrum with the
// hue across and the brightness down; a touch picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int selectedColor = Color.BLACK;
    private Shader hueShader, darkShader;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int colorAt(float x, float y) {
        float hue = 360f * Math.min(Math.max(x / getWidth(), 0f), 1f);
        float value = 1f - Math.min(Math.max(y / getHeight(), 0f), 1f);
        return Color.HSVToColor(new float[]{hue == 360f ? 0f : hue, 1f, value});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, 1f});
        }
        hueShader = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        darkShader = new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(hueShader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(darkShader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action picks, and no listener hears of it; the library's view picks from a
        // colour wheel and tells its registered listeners.
        selectedColor = colorAt(event.getX(), event.getY());
        return true;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
