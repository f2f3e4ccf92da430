/*
 * Editor control made of a 0–100 seek bar with left and right buttons that step it by one. Every
 * value change is passed to the editor listener as a shadow opacity. Releasing the slider or a
 * button calls applyStickerAction. The value returns to ViewDefaults.contrast when the view is
 * created, when the fragment becomes visible, and on configuration changes on tablets. Holding a
 * button steps once, then posts repeatTask after 200 ms until the touch ends.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class SeekBarControlFragment3 extends BaseFragment3 implements
  SeekBar.OnSeekBarChangeListener, View.OnTouchListener {


  public Handler handler;
  public TaskRunnable3 repeatTask;
  public AppCompatSeekBar seekBar;
  public TextView valueText;
  /**
   * The value the bar is meant to show; onProgressChanged pulls any change not made by the user
   * back to it.
   */
  public int currentValue;
  public int direction = -1;
  /**
   * True only on tablets; it limits the reset on configuration change.
   */
  public boolean isReady = false;
  public EditorFragment listener;
  public ImageView leftButton;
  public ImageView rightButton;

  public final void incrementProgress() {
    // Stops at the maximum: at 100 of 100 nothing changes. currentValue is set before setProgress
    // so the snap-back in onProgressChanged keeps the new value.
    if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
      currentValue = seekBar.getProgress() + 1;
      seekBar.setProgress(currentValue);
    }
  }

  public final void resetProgress() {
    try {
      if (seekBar != null) {
        currentValue = ViewDefaults.contrast;
        seekBar.setProgress(currentValue);
      }

      if (valueText != null) {
        valueText.setText(String.valueOf(ViewDefaults.contrast));
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    isReady = AppUtils2.isTablet(context);

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (AppUtils2.isContextAlive(baseActivity) && isAdded() && isReady) {
      resetProgress();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);
    valueText = view.findViewById(R.id.txtValue);
    leftButton = view.findViewById(R.id.btnControlLeft);
    rightButton = view.findViewById(R.id.btnControlRight);
    seekBar = view.findViewById(R.id.sbControl);
    currentValue = ViewDefaults.contrast;
    if (seekBar != null) {
      // The maximum is set before the progress so the default is not clamped by an older maximum.
      // Listeners are not registered yet, so these calls do not reach the editor.
      seekBar.setMax(100);
      seekBar.setProgress(ViewDefaults.contrast);
    }

    resetProgress();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (seekBar != null) {
      seekBar.setOnSeekBarChangeListener(null);
      seekBar = null;
    }
    if (valueText != null) {
      valueText = null;
    }

    if (leftButton != null) {
      leftButton.setOnClickListener(null);
      leftButton = null;
    }

    if (rightButton != null) {
      rightButton.setOnClickListener(null);
      rightButton = null;
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser) {
      if (listener != null) {
        listener.setShadowOpacity2(seekBar.getProgress());
      }
    } else {
      // With currentValue 40, a programmatic change to 55 is reset to 40. Button steps update
      // currentValue first, so they stay in place.
      seekBar.setProgress(currentValue);
      if (listener != null) {
        listener.setShadowOpacity2(currentValue);
      }
    }
    if (valueText != null) {
      valueText.setText(String.valueOf(seekBar.getProgress()));
    }

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (listener != null) {
      listener.applyStickerAction();
    }
  }


  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    int action = motionEvent.getAction();
    motionEvent.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        int id = view.getId();
        switch (id) {
          case R.id.btnControlLeft:
            direction = 0;
            // Stops at 0, just as incrementProgress stops at the maximum.
            if (seekBar != null && seekBar.getProgress() != 0) {
              currentValue = seekBar.getProgress() - 1;
              seekBar.setProgress(currentValue);
            }
            break;
          case R.id.btnControlRight:
            // direction records which button is held: 0 for left, 1 for right.
            direction = 1;
            incrementProgress();
            break;
        }
        view.setPressed(true);
        if (handler == null) {
          // Created lazily on the thread handling the touch, which is the UI thread.
          handler = new Handler();
        }

        if (repeatTask == null) {
          repeatTask = new TaskRunnable3(this, 6);
        }
        handler.postDelayed(repeatTask, 200);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (seekBar != null) {
          // A button release commits the change the same way a slider release does.
          onStopTrackingTouch(seekBar);
        }

        if (handler != null && repeatTask != null) {
          // Cancels the pending repeat so stepping stops when the finger lifts.
          handler.removeCallbacks(repeatTask);
        }

        view.setPressed(false);
        break;
    }
    // Consuming every event ensures the view also receives the matching up or cancel event.
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (leftButton != null) {
      leftButton.setOnTouchListener(this);
    }
    if (rightButton != null) {
      rightButton.setOnTouchListener(this);
    }
    if (seekBar != null) {
      seekBar.setOnSeekBarChangeListener(this);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      resetProgress();
    }
  }
}
