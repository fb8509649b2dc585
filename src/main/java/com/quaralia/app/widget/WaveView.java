/*
 * Draws an animated water fill made of three translucent wave layers. When the view gets a size,
 * initWaveShader paints one period of a sine wave into a bitmap, and each layer's paint tiles that
 * bitmap sideways through its own shader. On every draw, drawShader rebuilds each layer's matrix
 * from shared fields: the amplitude ratio scales the wave vertically, the layer's shift ratio
 * slides it sideways, and mWaterLevelRatio raises or lowers it. Three looping animators drive the
 * shift ratios through the setters, setProgressValue animates the level, and each setter
 * invalidates only on a real change.
 */
package com.quaralia.app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.quaralia.app.R;

public class WaveView extends View {

    private static final int DEFAULT_WAVE_COLOR = Color.parseColor("#80ffffff");
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0F;
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0.0F;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5F;
    /**
     * Also the amplitude baked into the bitmap and the cap for mAmplitudeRatio; drawShader scales
     * by mAmplitudeRatio divided by this value.
     */
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.1F;
    /**
     * Default raw amplitude attribute; init divides it by 1000, so 30 gives 0.03.
     */
    private static final float DEFAULT_AMPLITUDE_VALUE = 30.0F;

    private static final int DEFAULT_WAVE_PROGRESS_VALUE = 0;

    // /////////////////////////////////////////////////////////////////////////
    // Properties
    // /////////////////////////////////////////////////////////////////////////

    // Water wave shift percent from 0 to 1;
    private float mWaveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;
    // Water wave shift percent from 0 to 1;
    private float mWaveShiftRatio1 = DEFAULT_WAVE_SHIFT_RATIO;

    /**
     * Shift of the third layer, also from 0 to 1, driven by waveShiftAnim2.
     */
    private float mWaveShiftRatio2 = DEFAULT_WAVE_SHIFT_RATIO;
    // water level percent from 0 to 1
    private float mWaterLevelRatio = 0.6F;
    // water wave ampllitude percent from 0 to 1;
    private float mAmplitudeRatio;


    // First wave layer.
    private Paint mWavePaint;
    private BitmapShader mWaveShader;
    private Matrix mShaderMatrix;

    // Second wave layer.
    private Paint mWavePaint1;
    private BitmapShader mWaveShader1;
    private Matrix mShaderMatrix1;

    // Third wave layer.
    private Paint mWavePaint2;
    private BitmapShader mWaveShader2;
    private Matrix mShaderMatrix2;

    // Water wave color
    private int mWaveColor;

    /**
     * Target level in percent; setProgressValue animates mWaterLevelRatio to this value divided by
     * 100.
     */
    private int mProgressValue;

    private AnimatorSet mAnimatorSet;

    private ObjectAnimator waveShiftAnim;

    private ObjectAnimator waveShiftAnim1;

    private ObjectAnimator waveShiftAnim2;

    private int mCanvasSize;

    /**
     * Set in initWaveShader and used by drawShader as the pivot for vertical scaling.
     */
    private float mDefaultWaterLevel;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Paints and matrices must exist before the first draw, because drawShader touches them even
     * when no shader was built. The animators are created here but only start through
     * startAnimation or startRise.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mShaderMatrix = new Matrix();
        mWavePaint = new Paint();
        mWavePaint.setAntiAlias(true);
        mShaderMatrix1 = new Matrix();
        mWavePaint1 = new Paint();
        mWavePaint1.setAntiAlias(true);
        mShaderMatrix2 = new Matrix();
        mWavePaint2 = new Paint();
        mWavePaint2.setAntiAlias(true);

        initAnimation();
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.WaveView,
                defStyleAttr,
                0);

        mWaveColor = DEFAULT_WAVE_COLOR;
        // A raw attribute of 30 gives 0.03; 150 gives 0.15, which the next line caps at 0.1.
        float amplitudeRatioAttr =
                attributes.getFloat(7, DEFAULT_AMPLITUDE_VALUE) / 1000;
        mAmplitudeRatio = amplitudeRatioAttr > DEFAULT_AMPLITUDE_RATIO ? DEFAULT_AMPLITUDE_RATIO : amplitudeRatioAttr;
        mProgressValue = attributes.getInteger(2, DEFAULT_WAVE_PROGRESS_VALUE);

        attributes.recycle();

        // Starts a one-second animation of the level from 0.6 to the attribute value over 100, so
        // with the default 0 the water sinks toward the bottom.
        setProgressValue(mProgressValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the smaller side before the wave bitmap is rebuilt for the new size.
        mCanvasSize = w;
        if (h < w) {
            mCanvasSize = h;
        }
        initWaveShader();
    }

    private void initWaveShader() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // With a zero side no bitmap is built and the shaders keep their previous value, null on
        // first layout, so drawShader draws nothing.
        if (width > 0 && height > 0) {
            //Wave waves in shader
            double defaultAngularFrequency = 2.0f * Math.PI / DEFAULT_WAVE_LENGTH_RATIO / width;
            float defaultAmplitude = DEFAULT_AMPLITUDE_RATIO * height;
            mDefaultWaterLevel = DEFAULT_WATER_LEVEL_RATIO * height;
            float defaultWaterLevel = DEFAULT_WATER_LEVEL_RATIO * height;

            Bitmap wave = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas waveCanvas = new Canvas(wave);
            Paint wavePaint = new Paint();
            wavePaint.setStrokeWidth(2);
            wavePaint.setAntiAlias(true);
            int wave_w = width + 1;
            int wave_h = height + 1;
            // Draw default waves into the bitmap
            // y=Asin(wx+b)+h
            int waveColor = adjustAlpha(mWaveColor, 0.5f);
            wavePaint.setColor(waveColor);
            for (int i = 0; i < wave_w; i++) {
                // y=Asin(wx+b)+h
                double angle = defaultAngularFrequency * i;
                // The curve swings twice the default amplitude around the middle line: with height
                // 200 the amplitude is 20, so y runs from 60 to 140.
                double y = defaultAmplitude * 2 * Math.sin(angle) + defaultWaterLevel;
                // Each column is filled from the curve down past the bottom edge, so the bitmap
                // holds a solid water area under the wave.
                waveCanvas.drawLine(i, (float) y, i, wave_h, wavePaint);
            }
            // All three layers share the same wave bitmap
            mWaveShader = new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            mWavePaint.setShader(mWaveShader);

            mWaveShader1 = new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            mWavePaint1.setShader(mWaveShader1);

            mWaveShader2 = new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            mWavePaint2.setShader(mWaveShader2);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //measure ourselves, get the size
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Takes the offered size under EXACTLY or AT_MOST; UNSPECIFIED yields 0, which leaves the view
     * blank because initWaveShader needs both sides above zero.
     */
    private int measureSize(int size) {
        int result = 0;
        int mode = MeasureSpec.getMode(size);
        int specSize = MeasureSpec.getSize(size);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        mCanvasSize = canvas.getWidth();
        if (canvas.getHeight() < mCanvasSize) {
            mCanvasSize = canvas.getHeight();
        }


        // Layers draw in this order, so the second and third paint over the first and blend
        // through their alpha.
        drawShader(canvas, mWavePaint, mWaveShader, mShaderMatrix, mWaveShiftRatio);
        drawShader(canvas, mWavePaint1, mWaveShader1, mShaderMatrix1, mWaveShiftRatio1);
        drawShader(canvas, mWavePaint2, mWaveShader2, mShaderMatrix2, mWaveShiftRatio2);


    }

    private void drawShader(Canvas canvas, Paint paint, BitmapShader shader, Matrix matrix, float waveShiftRatio) {
        // A null shader means no bitmap was built yet; the paint's shader is cleared and nothing
        // is drawn.
        if (shader != null) {
            if (paint.getShader() == null) {
                paint.setShader(shader);
            }

            // setScale resets the matrix, so nothing piles up between frames; scaling about the
            // default water line keeps that line fixed, and a ratio of 0.03 gives a vertical scale
            // of 0.3.
            matrix.setScale(1.0f, mAmplitudeRatio / DEFAULT_AMPLITUDE_RATIO, 0.0f, mDefaultWaterLevel);
            // Applied after scaling: a shift of 0.25 on a 400 px view moves the wave 100 px right,
            // and a level of 0.6 on height 200 moves it 20 px up.
            matrix.postTranslate(waveShiftRatio * getWidth(),
                    (0.5f - mWaterLevelRatio) * getHeight());

            shader.setLocalMatrix(matrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        } else {
            paint.setShader(null);
        }
    }

    public void startAnimation() {
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    public void cancelAnimation() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    private void initAnimation() {

        // ObjectAnimator finds setWaveShiftRatio by this property name, so renaming the setter
        // stops the motion. Each layer loops from 0 to 1, one full period, and the different
        // durations keep the layers out of step.
        waveShiftAnim = ObjectAnimator.ofFloat(this, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1600);
        waveShiftAnim.setInterpolator(new LinearInterpolator());


        waveShiftAnim1 = ObjectAnimator.ofFloat(this, "waveShiftRatio1", 0f, 1f);
        waveShiftAnim1.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim1.setDuration(3100);
        waveShiftAnim1.setInterpolator(new LinearInterpolator());

        waveShiftAnim2 = ObjectAnimator.ofFloat(this, "waveShiftRatio2", 0f, 1f);
        waveShiftAnim2.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim2.setDuration(4300);
        waveShiftAnim2.setInterpolator(new LinearInterpolator());


        mAnimatorSet = new AnimatorSet();

        mAnimatorSet.playTogether(waveShiftAnim, waveShiftAnim1, waveShiftAnim2);
    }


    /**
     * Each call builds a new animator that starts from the current level, so a call made while
     * another runs continues from wherever the level is.
     */
    private void setProgressValue(int progress) {
        mProgressValue = progress;
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(this, "waterLevelRatio", mWaterLevelRatio,
                mProgressValue / 100f);
        waterLevelAnim.setDuration(1000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        waterLevelAnim.start();
    }

    /**
     * Starts the wave motion, shows the view, then raises the level in steps over 600 ms.
     */
    public void startRise() {
        startAnimation();
        this.setVisibility(VISIBLE);

        new CountDownTimer(600, 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Long division: 540 ms left gives (60/60)*3+30 = 33 and 60 ms left gives 9*3+30 =
                // 57, so the targets climb by 3 from 30.
                int progress = (int) ((600 - millisUntilFinished) / 60 * 3 + 30);
                setProgressValue(progress);
            }

            @Override
            public void onFinish() {

            }
        }.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so the endless shift animators stop invalidating a view that
        // is off screen.
        cancelAnimation();
        super.onDetachedFromWindow();

    }


    private int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Called by waveShiftAnim on each frame; it redraws only when the value differs.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.mWaveShiftRatio != waveShiftRatio) {
            this.mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }


    public void setWaveShiftRatio1(float waveShiftRatio1) {
        if (this.mWaveShiftRatio1 != waveShiftRatio1) {
            this.mWaveShiftRatio1 = waveShiftRatio1;
            invalidate();
        }
    }

    public void setWaveShiftRatio2(float waveShiftRatio) {
        if (this.mWaveShiftRatio2 != waveShiftRatio) {
            this.mWaveShiftRatio2 = waveShiftRatio;
            invalidate();
        }
    }

    /**
     * Called by the level animators that setProgressValue starts.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.mWaterLevelRatio != waterLevelRatio) {
            this.mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }


}
