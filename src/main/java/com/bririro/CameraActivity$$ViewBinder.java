/*
 * Wires the camera screen's views into a CameraActivity instance and routes button clicks back to
 * it. bind looks up each view by ID, casts it into the matching field, and attaches debounced
 * click listeners for the four buttons; unbind clears the same fields. The quoted field and method
 * names are only used to describe a missing or mistyped view in ButterKnife's error.
 */
package com.bririro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalletia.ehomework.R;

public class CameraActivity$$ViewBinder<T extends com.bririro.CameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found, cast and stored before its listener is attached, so a missing ID
   * fails during binding rather than on the first click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'glSurfaceView'");
    target.glSurfaceView = finder.castView(view, R.id.surfaceView, "field 'glSurfaceView'");
    view = finder.findRequiredView(source, R.id.light_switch_open, "field 'lightSwitch' and method 'lightOn'");
    target.lightSwitch = finder.castView(view, R.id.light_switch_open, "field 'lightSwitch'");
    // The light, filter, shutter and cancel buttons call the same-named target methods;
    // ButterKnife's debouncing listener ignores a second click that lands in the same frame as the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lightOn();
      }
    });
    view = finder.findRequiredView(source, R.id.switch_open, "field 'switchOpen' and method 'siwtchFilter'");
    target.switchOpen = finder.castView(view, R.id.switch_open, "field 'switchOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.siwtchFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_picture, "field 'takePicture' and method 'capturePicture'");
    target.takePicture = finder.castView(view, R.id.btn_take_picture, "field 'takePicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capturePicture();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_1, "field 'cancel1' and method 'cancelCapture'");
    target.cancel1 = finder.castView(view, R.id.cancel_1, "field 'cancel1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelCapture();
      }
    });
    view = finder.findRequiredView(source, R.id.message_label, "field 'tvMessageLabel'");
    target.tvMessageLabel = finder.castView(view, R.id.message_label, "field 'tvMessageLabel'");
  }

  /**
   * Only the six bound fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.glSurfaceView = null;
    target.lightSwitch = null;
    target.switchOpen = null;
    target.takePicture = null;
    target.cancel1 = null;
    target.tvMessageLabel = null;
  }
}
