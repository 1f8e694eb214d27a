/*
 * Animation keyframe holding a start and end value, an interpolator, a start frame and an optional
 * end frame. Frames are converted lazily into progress fractions of the composition's duration and
 * cached behind sentinel values. isInRange tests a half-open range, so a boundary progress belongs
 * to the next keyframe. The single-value constructor builds a static keyframe that spans the whole
 * range 0 to 1.
 */
package com.vivo.mobilead.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class Keyframe<T> {
  private final LottieComposition composition;
  /**
   * Float.MIN_VALUE marks a progress as not computed yet.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  public PointF pathCp1 = null;
  public PointF pathCp2 = null;

  /**
   * Sentinels for the unboxed caches; a real value equal to the sentinel is cast again on every
   * call.
   */
  private float startValueFloat = -3.9876458E06F;
  private float endValueFloat = -3.9876458E06F;
  private int startValueInt = 784923401;
  private int endValueInt = 784923401;

  public final Interpolator interpolator;
  public final float startFrame;
  public final T startValue;
  public T endValue;

  /**
   * May be null, in which case the keyframe lasts until the end of the composition.
   */
  public Float endFrame;

  public Keyframe(LottieComposition composition, T startValue, T endValue,
                  Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  @SuppressWarnings("unused")
  public Keyframe(T value) {
    // With no composition, progress spans 0 to 1, and the null interpolator makes isStatic true.
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public boolean isInRange(float progress) {
    // The end is excluded. Example: a keyframe spanning 0.25 to 0.5 does not contain 0.5.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: composition start frame 10, 100 duration frames, startFrame 35 gives (35 - 10) /
      // 100 = 0.25.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        // Without an end frame the keyframe lasts to the end of the composition.
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        // Continuing the example, endFrame 60 gives 25 frames, so 0.25 + 0.25 = 0.5.
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  public boolean isStatic() {
    return interpolator == null;
  }

  @SuppressWarnings("unchecked")
  public float getStartValueFloat() {
    if (startValueFloat == -3.9876458E06F) {
      // Throws ClassCastException if T is not Float, and NullPointerException when unboxing a null
      // value.
      startValueFloat = ((Float) startValue);
    }
    return startValueFloat;
  }

  @SuppressWarnings("unchecked")
  public float getEndValueFloat() {
    if (endValueFloat == -3.9876458E06F) {
      endValueFloat = ((Float) endValue);
    }
    return endValueFloat;
  }

  @SuppressWarnings("unchecked")
  public int getStartValueInt() {
    if (startValueInt == 784923401) {
      // The same cast rule applies with Integer.
      startValueInt = ((Integer) startValue);
    }
    return startValueInt;
  }

  @SuppressWarnings("unchecked")
  public int getEndValueInt() {
    if (endValueInt == 784923401) {
      endValueInt = ((Integer) endValue);
    }
    return endValueInt;
  }

  @Override
  public String toString() {
    return ByteCodec.decode(new byte[]{}, 81) + startValue
            + StringDecryptor.decryptString(new byte[]{}, 27) + endValue
            + StringDecryptor.decryptString(new byte[]{}, 117) + startFrame
            + ByteCodec.decode(new byte[]{}, 77) + endFrame
            + ByteCodec.decode(new byte[]{}, 226) + interpolator + "}";
  }
}
