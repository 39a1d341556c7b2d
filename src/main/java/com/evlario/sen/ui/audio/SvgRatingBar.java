/*
 * A rating bar that rebuilds its progress drawable so that star images, including vector ones, are
 * drawn as repeated and clipped bitmaps. At construction, applyProgressDrawable passes the themed
 * progress drawable to convertDrawable. That method walks wrappers and layer lists, rasterizes
 * vector drawables through toBitmapDrawable, and turns each bitmap into a rounded shape painted
 * with a tiling shader. Layers with the progress or secondary progress id are wrapped in
 * horizontal clips, so they show only the rated fraction. The first bitmap met is kept in
 * starBitmap, and onMeasure sizes the bar's width from it.
 */
package com.evlario.sen.ui.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.evlario.sen.R;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public class SvgRatingBar extends AppCompatRatingBar {

	/**
	 * Width source for onMeasure; it is set once, to the first bitmap convertDrawable meets, and
	 * is not replaced afterwards.
	 */
	public Bitmap starBitmap;


	public SvgRatingBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, R.attr.ratingBarStyle);
	}

	public SvgRatingBar(
		final Context context,
		final AttributeSet attrs,
		final int defStyle) {

		super(context, attrs, defStyle);

		applyProgressDrawable();

	}

	private Shape getDrawableShape() {

		// Radii come in x,y pairs for four corners, so eight values give every corner a 5-pixel
		// radius; null inset and inner radii make a solid shape.
		final float[] roundedCorners = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
		return new RoundRectShape(roundedCorners, null, null);

	}

	@SuppressLint("RestrictedApi")
	public final Drawable convertDrawable(final Drawable orig, final boolean convertToClip) {
		if (orig instanceof DrawableWrapperCompat) {
			Drawable inner = ((DrawableWrapperCompat)orig).getDrawable();
			if (inner != null) {
				// Wrappers are modified in place, and the same wrapper is returned below.
				inner = convertDrawable(inner, convertToClip);
				((DrawableWrapperCompat) orig).setDrawable(inner);
			}
		} else if (orig instanceof LayerDrawable) {
			LayerDrawable ld = (LayerDrawable) orig;
			final int N = ld.getNumberOfLayers();
			Drawable[] layers = new Drawable[N];
			for (int i = 0; i < N; i++) {
				final int id = ld.getId(i);
				// Only progress and secondary progress layers are clipped; other layers stay whole
				// and show the full row.
				layers[i] = convertDrawable(
					ld.getDrawable(i),
					id == android.R.id.progress || id == android.R.id.secondaryProgress);
			}
			final LayerDrawable newLayerDrawable = new LayerDrawable(layers);
			for (int i = 0; i < N; ++i) {
				// Copying each index's id lets the progress layers still be found by id in the
				// rebuilt list.
				newLayerDrawable.setId(i, ld.getId(i));
			}
			return newLayerDrawable;
		} else if (orig instanceof BitmapDrawable) {
			final BitmapDrawable bmpDrawable = (BitmapDrawable) orig;
			final Bitmap bitmap = bmpDrawable.getBitmap();

			if (starBitmap == null) starBitmap = bitmap;

			// the target drawable where the bitmap will be drawn
			final Drawable drawable = new ShapeDrawable(getDrawableShape());

			// REPEAT tiles one star bitmap across the width, so 5 stars of 24 px fill 120 px;
			// CLAMP stretches edge pixels below the bitmap height.
			final BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			((ShapeDrawable) drawable).getPaint().setShader(bitmapShader);
			((ShapeDrawable) drawable).getPaint().setColorFilter(bmpDrawable.getPaint().getColorFilter());

			// the drawable needs to be cropped for the rating indication
			return convertToClip ? new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL) : drawable;
		} else if (orig instanceof VectorDrawable) {
			// Vector images are rasterized at their intrinsic size, then handled by the bitmap
			// branch.
			return convertDrawable(toBitmapDrawable(orig), convertToClip);
		} else if (orig instanceof VectorDrawableCompat) {
			return convertDrawable(toBitmapDrawable(orig), convertToClip);
		}
		// unknown or no need to modify
		return orig;
	}

	public final BitmapDrawable toBitmapDrawable(final Drawable orig) {
		// Bitmap.createBitmap throws if either intrinsic size is zero or negative, such as the -1
		// of a drawable with no intrinsic size.
		Bitmap bitmap = Bitmap.createBitmap(orig.getIntrinsicWidth(), orig.getIntrinsicHeight(),
			Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		orig.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		orig.draw(canvas);
		return new BitmapDrawable(getResources(), bitmap);
	}

	public final void applyProgressDrawable() {

		final Drawable progressDrawable = getProgressDrawable();
		// Requires a LayerDrawable at the top level, since convertDrawable returns any other type
		// as given and the cast would then fail.
		final LayerDrawable newBg = (LayerDrawable) convertDrawable(progressDrawable, false);
		setProgressDrawable(newBg);

	}

	@Override
	public synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Until a bitmap is known, the superclass size stands; otherwise the width requested is
		// bitmap width times star count, limited by the measure spec, and the height is kept.
		if (starBitmap != null)
			setMeasuredDimension(
				resolveSizeAndState(starBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0),
				getMeasuredHeight());

	}

}
