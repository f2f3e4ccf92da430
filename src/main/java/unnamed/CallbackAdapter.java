package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTab;
import com.bg.socialcardmaker.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

/**
 * A single adapter serves many callbacks. kind picks the branch, and target is cast to the type
 * that branch expects, so a kind paired with the wrong target fails with ClassCastException.
 */
public final class CallbackAdapter implements ItemCallback, ErrorCallback, ItemListener, ScrollListener, ChoiceListener, InsetsListener, ItemChangeListener, CancelListener, SelectionListener, CheckListener, ProgressListener, OnCompleteListener, ResultListener, FinishListener, Clearable, ColorPickerOverlay.OnOutsideTouchListener {
   public final int kind;
   public Object target;

   /**
    * For every kind except 26, target is a 10-byte scratch buffer, the size readId3Tag needs for
    * one header peek. For kind 26, target stays null.
    */
   public CallbackAdapter(int kind) {
      this.kind = kind;
      switch (kind) {
         case 26:
            return;
         default:
            target = new ParsableByteArray(10);
            return;
      }
   }

   public CallbackAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Loads stored identities before setting distinctId, so the write-back starts from the loaded
    * state. The nested lock is on the same monitor and is reentrant.
    */
   public static void identify(CallbackAdapter adapter, String distinctId) {
      synchronized (((AnalyticsClient) adapter.target).persistentIdentity) {
         IdentityStore identity = ((AnalyticsClient) adapter.target).persistentIdentity;
         synchronized (identity) {
            if (!identity.identitiesLoaded) {
               identity.readIdentities();
            }
            identity.distinctId = distinctId;
            identity.writeIdentities();
         }
      }
      // The identity message is queued after both locks are released.
      AnalyticsClient client = (AnalyticsClient) adapter.target;
      IdentityMessage identityMessage = new IdentityMessage(distinctId, client.token);
      AnalyticsMessages messages = client.messages;
      Message message = Message.obtain();
      message.what = 4;
      message.obj = identityMessage;
      messages.worker.runMessage(message);
   }

   private final void resetStateA() {
   }

   private final void handleBundleEvent(int n, Bundle bundle) {
   }

   private final void handleStringEvent(int n, String string) {
   }

   private final void handleViewEvent(int n, View view) {
   }

   private final void handleNamedEvent(int n, String string) {
   }

   /**
    * Builds a record holding value under key, together with token, time, device id and distinct
    * id. The identity fields are read under separate locks, so they may come from different
    * moments.
    */
   public JSONObject buildProperties(Object value, String key) throws JSONException {
      JSONObject jSONObject = new JSONObject();
      IdentityStore identity = ((AnalyticsClient) this.target).persistentIdentity;
      String distinctId;
      synchronized (identity) {
         if (!identity.identitiesLoaded) {
            identity.readIdentities();
         }
         distinctId = identity.distinctId;
      }
      AnalyticsClient client = (AnalyticsClient) this.target;
      String deviceId = client.getDeviceId();
      jSONObject.put(key, value);
      jSONObject.put("$token", client.token);
      jSONObject.put("$time", System.currentTimeMillis());
      IdentityStore persisted = client.persistentIdentity;
      boolean hadPersistedDistinctId;
      synchronized (persisted) {
         if (!persisted.identitiesLoaded) {
            persisted.readIdentities();
         }
         hadPersistedDistinctId = persisted.hadPersistedDistinctId;
      }
      jSONObject.put("$had_persisted_distinct_id", hadPersistedDistinctId);
      // A null device id or distinct id is left out instead of written as null. The distinct id is
      // written under both $distinct_id and $user_id.
      if (deviceId != null) {
         jSONObject.put("$device_id", deviceId);
      }
      if (distinctId != null) {
         jSONObject.put("$distinct_id", distinctId);
         jSONObject.put("$user_id", distinctId);
      }
      jSONObject.put("$mp_metadata", client.sessionMetadata.getMetadata(false));
      return jSONObject;
   }

   @Override
   public void onResultCode(int n, Serializable serializable) {
      // For codes 6, 7 and 8 the payload is expected to be a Throwable. The code is forwarded for
      // every value.
      if (n == 6 || n == 7 || n == 8) {
         Throwable th = (Throwable) serializable;
      }
      ((ProfileInstallReceiver) this.target).setResultCode(n);
   }

   @Override
   public void onToggled(boolean bl) {
   }

   @Override
   public void onError2(Object object) {
      // The payload must be a LogoutException. Progress is hidden even when no listener is set.
      Throwable error = (LogoutException) object;
      AppLog.log("Yd0", "onError:  --> ");
      SocialSignInFragment signInFragment = ((SocialLoginHelper) this.target).signInFragment;
      if (signInFragment != null) {
         AdListener2 listener = signInFragment.listener;
         if (listener != null) {
            listener.userLogout(404, error.getMessage());
         }
         signInFragment.hideProgress();
      }
   }

   @Override
   public void onDelayedStep(int n) {
      ((StepController) this.target).handler.post(new MultiRunnable(n, 15, this));
   }

   @Override
   public void clear() {
      ((ClearHost) this.target).onClearRequested();
   }

   @Override
   public boolean onFling(float f) {
      // Zero velocity reports the fling as not consumed. Otherwise the running scroll stops first,
      // and the velocity is truncated to int.
      if (f == 0.0F) {
         return false;
      }
      stopScroll();
      ((NestedScrollView) this.target).e((int) f);
      return true;
   }

   @Override
   public void onItemMoved(int n, int n2) {
   }

   /** Kind 14: a press outside the shape screen's colour picker closes the picker. */
   @Override
   public void onOutsideTouch() {
      if (kind == 14) {
         onRefreshRequested();
      }
   }

   @Override
   public void onRefreshRequested() {
      int tool = ObCShapeMainActivityTab.DEFAULT_TOOL;
      ((ObCShapeMainActivityTab) this.target).removeColorPicker();
   }

   @Override
   public float getScrollOffset() {
      return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
   }

   @Override
   public void onItemRenamed(int n, String string) {
      ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
      // Reports -11 before closing the screen.
      activity.reportResult(null, -11, n);
      ObCShapeMainActivity.closeScreen(activity);
   }

   /**
    * Kind 7 forwards the list to the fragment's UI thread. Other kinds use only the first item,
    * and an empty list shows an error.
    */
   @Override
   public void onImagesPicked(ArrayList list) {
      switch (kind) {
         case 7:
            {
               IconPickerFragment fragment = (IconPickerFragment) this.target;
               try {
                  list.size();
                  if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                     fragment.activity.runOnUiThread(new DispatchRunnable(27, this, list));
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
               return;
            }
         default:
            {
               ObIconsPickerIconsActivityTab activity = (ObIconsPickerIconsActivityTab) this.target;
               try {
                  int id = ObIconsPickerIconsActivityTab.DEFAULT_ID;
                  Preconditions2.info("ObIconsPickerIconsActivityTab", "onImagesChosen() " + list.size());
                  if (list.size() == 0) {
                     activity.hideProgressBar();
                     activity.showError(activity.getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
                  } else {
                     MediaItem iconItem = (MediaItem) list.get(0);
                     if (AppUtils2.isActivityAlive(activity)) {
                        activity.runOnUiThread(new TaskRunnable(this, 9, iconItem, false));
                     } else {
                        activity.hideProgressBar();
                        activity.showError(activity.getString(IconPickerStrings.obIconsPicker_err_failed_to_pick_img));
                        Preconditions2.error("ObIconsPickerIconsActivityTab", "activity Null");
                     }
                  }
               } catch (Throwable e) {
                  // Any failure hides the progress bar so it does not stay visible.
                  activity.hideProgressBar();
                  e.printStackTrace();
               }
               return;
            }
      }
   }

   @Override
   public void onRotationSelected(int n, Object object) {
      int mode = ImageEditorView.ANGLE_MODE;
      ImageEditorView imageEditorView = (ImageEditorView) this.target;
      // Choices 0..7 map to n * 45 degrees. Any other value keeps the previous rotationAngle,
      // giving a rotation of zero.
      switch (n) {
         case 0:
            imageEditorView.rotationAngle = 0;
            break;
         case 1:
            imageEditorView.rotationAngle = 45;
            break;
         case 2:
            imageEditorView.rotationAngle = 90;
            break;
         case 3:
            imageEditorView.rotationAngle = 135;
            break;
         case 4:
            imageEditorView.rotationAngle = 180;
            break;
         case 5:
            imageEditorView.rotationAngle = 225;
            break;
         case 6:
            imageEditorView.rotationAngle = 270;
            break;
         case 7:
            imageEditorView.rotationAngle = 315;
            break;
         default:
            break;
      }
      // Rotating by lastRotation - (360 - new) equals new - old, so only the change is applied.
      // For example, going from 90 to 180 gives rotateBy(270 - 180) = 90, and lastRotation becomes
      // 180.
      ImageEditorView.rotateBy(imageEditorView, imageEditorView.lastRotation - (360 - imageEditorView.rotationAngle));
      int angle = imageEditorView.rotationAngle;
      imageEditorView.lastRotation = 360 - angle;
      TextView view = imageEditorView.txtAngle;
      if (view != null) {
         view.setText(String.valueOf(angle) + "\u00b0");
      }
   }

   @Override
   public void stopScroll() {
      ((NestedScrollView) this.target).e.abortAnimation();
   }

   /**
    * Handles a binary element by id, storing its bytes on the reader or on the current track. For
    * block ids it also splits the payload into samples. This can run across several calls, with
    * reader.blockState carrying the progress.
    */
   public void parseBlock(int id, int contentSize, ExtractorInput input) throws IOException {
      MatroskaReader reader = (MatroskaReader) this.target;
      SparseArray tracks = reader.tracks;
      // Lace sizes start at scratch index 4. Bytes 0-1 hold the timecode, byte 2 the flags and
      // byte 3 the lace count. headerSize tracks how many scratch bytes the header has used so
      // far.
      int headerSize = 4;
      if (id != 161 && id != 163) {
         if (id != 165) {
            if (id != 16877) {
               if (id != 16981) {
                  if (id != 18402) {
                     if (id != 21419) {
                        if (id != 25506) {
                           if (id != 30322) {
                              // Any id outside this list fails the parse instead of being skipped.
                              throw BaseRequest.createForMalformedContainer("Unexpected id: " + id, null);
                           }
                           reader.checkInTrackEntry(id);
                           input.readFully(reader.currentTrack.projectionData = new byte[contentSize], 0, contentSize, false);
                        } else {
                           reader.checkInTrackEntry(id);
                           input.readFully(reader.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize, false);
                        }
                     } else {
                        ParsableByteArray seekIdScratch = reader.seekIdScratch;
                        Arrays.fill(seekIdScratch.getData(), (byte) 0);
                        // The seek id is right-aligned in a zeroed 4-byte buffer, so a shorter id
                        // reads as a big-endian unsigned value. contentSize must be at most 4.
                        input.readFully(seekIdScratch.getData(), 4 - contentSize, contentSize, false);
                        seekIdScratch.setPosition(0);
                        reader.seekEntryId = (int) seekIdScratch.readUnsignedInt();
                     }
                  } else {
                     byte[] bytes = new byte[contentSize];
                     input.readFully(bytes, 0, contentSize, false);
                     reader.checkInTrackEntry(id);
                     reader.currentTrack.cryptoData = new EncryptionInfo(1, bytes, 0, 0);
                  }
               } else {
                  reader.checkInTrackEntry(id);
                  input.readFully(reader.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize, false);
               }
            } else {
               reader.checkInTrackEntry(id);
               MatroskaTrack track = reader.currentTrack;
               int blockAddIdType = track.blockAddIdType;
               // Only the two Dolby Vision configuration types are kept
               if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                  input.skipFully(contentSize, false);
               } else {
                  input.readFully(track.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize, false);
               }
            }
         } else if (reader.blockState == 2) {
            MatroskaTrack track = (MatroskaTrack) tracks.get(reader.blockTrackNumber);
            // Additional data is kept only for additional id 4 on a V_VP9 track. Any other content
            // is skipped.
            if (reader.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
               ParsableByteArray additionalData = reader.blockAdditionalData;
               additionalData.reset(contentSize);
               input.readFully(additionalData.getData(), 0, contentSize, false);
            } else {
               input.skipFully(contentSize, false);
            }
         }
      } else {
         // In state 0 the track number varint is read, with at most 8 bytes. Its length is kept
         // because every sample size below subtracts it from contentSize.
         int state = reader.blockState;
         ParsableByteArray scratch = reader.scratch;
         if (state == 0) {
            VarIntDecoder varintReader = reader.varintReader;
            reader.blockTrackNumber = (int) varintReader.readUnsignedVarInt(input, false, true, 8);
            reader.blockTrackNumberLength = varintReader.lastLength;
            // The duration is reset to a sentinel one above Long.MIN_VALUE until a later element
            // supplies it.
            reader.blockDurationUs = -9223372036854775807L;
            reader.blockState = 1;
            // The scratch is emptied so that readScratch counts header bytes from zero for this
            // block.
            scratch.reset(0);
         }
         MatroskaTrack track = (MatroskaTrack) tracks.get(reader.blockTrackNumber);
         // A block for an unknown track number is skipped whole, minus the varint already
         // consumed, and parsing returns to state 0.
         if (track != null) {
            // Throws NullPointerException when the track has no output.
            track.output.getClass();
            // The header is parsed only in state 1. State 2 means sizes, time and flags are
            // already set and only sample data remains.
            if (reader.blockState == 1) {
               reader.readScratch(input, 3);
               // 0 = no lacing, 1 = Xiph, 2 = fixed size, 3 = EBML
               int lacing = (scratch.getData()[2] & 6) >> 1;
               if (lacing == 0) {
                  reader.blockSampleCount = 1;
                  int[] sizes = reader.blockSampleSizes;
                  if (sizes == null) {
                     sizes = new int[1];
                  } else if (sizes.length < 1) {
                     // The sizes array is reused across blocks and only grows, at least doubling.
                     // A smaller count keeps the larger array, so only the first blockSampleCount
                     // entries are meaningful.
                     sizes = new int[Math.max(sizes.length * 2, 1)];
                  }
                  reader.blockSampleSizes = sizes;
                  // The only sample is the content minus the track number varint and the 3 header
                  // bytes. For example, 1000 - 1 - 3 = 996.
                  sizes[0] = contentSize - reader.blockTrackNumberLength - 3;
               } else {
                  reader.readScratch(input, 4);
                  // The count byte stores the lace count minus one, so 0 means 1 lace and 255
                  // means 256.
                  int count = (scratch.getData()[3] & 0xff) + 1;
                  reader.blockSampleCount = count;
                  int[] sizes = reader.blockSampleSizes;
                  if (sizes == null) {
                     sizes = new int[count];
                  } else if (sizes.length < count) {
                     sizes = new int[Math.max(sizes.length * 2, count)];
                  }
                  reader.blockSampleSizes = sizes;
                  if (lacing != 2) {
                     if (lacing == 1) {
                        int index = 0;
                        int totalSize = 0;
                        int lastIndex;
                        while (true) {
                           lastIndex = reader.blockSampleCount - 1;
                           if (index >= lastIndex) {
                              break;
                           }
                           reader.blockSampleSizes[index] = 0;
                           while (true) {
                              int nextHeaderSize = headerSize + 1;
                              reader.readScratch(input, nextHeaderSize);
                              // With Xiph lacing a size is a run of bytes added together. A 255
                              // byte continues the run, and any lower byte ends it. For example,
                              // 255, 255, 10 gives 520 and uses three header bytes.
                              int value = scratch.getData()[headerSize] & 0xff;
                              int sampleSize = reader.blockSampleSizes[index] += value;
                              if (value != 255) {
                                 totalSize += sampleSize;
                                 index++;
                                 headerSize = nextHeaderSize;
                                 break;
                              }
                              headerSize = nextHeaderSize;
                           }
                        }
                        // The last lace has no stored size and takes whatever is left. For
                        // example, with contentSize 1000, a 1-byte track number and Xiph sizes 100
                        // and (255, 20), headerSize is 7 and totalSize is 375, so the last lace is
                        // 1000 - 1 - 7 - 375 = 617.
                        reader.blockSampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize;
                     } else {
                        if (lacing != 3) {
                           throw BaseRequest.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                        }
                        int index = 0;
                        int totalSize = 0;
                        int lastIndex;
                        while (true) {
                           lastIndex = reader.blockSampleCount - 1;
                           if (index >= lastIndex) {
                              break;
                           }
                           reader.blockSampleSizes[index] = 0;
                           int nextHeaderSize = headerSize + 1;
                           reader.readScratch(input, nextHeaderSize);
                           // A zero first byte has no marker bit within its 8 bits, so no varint
                           // length can be taken from it.
                           if (scratch.getData()[headerSize] == 0) {
                              throw BaseRequest.createForMalformedContainer("No valid varint length mask found", null);
                           }
                           int maskIndex = 0;
                           long size;
                           while (true) {
                              if (maskIndex >= 8) {
                                 size = 0L;
                                 headerSize = nextHeaderSize;
                                 break;
                              }
                              // maskIndex counts the leading zero bits of the first byte, and the
                              // varint is maskIndex + 1 bytes long. The remaining maskIndex bytes
                              // are read into scratch before the value is assembled.
                              int mask = 1 << 7 - maskIndex;
                              if ((scratch.getData()[headerSize] & mask) == 0) {
                                 maskIndex++;
                                 continue;
                              }
                              int end = nextHeaderSize + maskIndex;
                              reader.readScratch(input, end);
                              // The length marker bit is cleared, so only the value bits of the
                              // first byte remain. Each later byte then shifts in 8 more bits.
                              size = scratch.getData()[headerSize] & 0xff & ~mask;
                              for (; nextHeaderSize < end; nextHeaderSize++) {
                                 size = size << 8 | scratch.getData()[nextHeaderSize] & 0xff;
                              }
                              // Sizes after the first are stored as signed differences
                              if (index > 0) {
                                 // The bias is 2^(7n-1) - 1 for an n-byte varint, where n =
                                 // maskIndex + 1. For one byte the bias is 63, so raw values
                                 // 0..126 map to -63..63. For example, 0x81 carries the value 1
                                 // and becomes 1 - 63 = -62.
                                 size -= (1L << maskIndex * 7 + 6) - 1L;
                              }
                              headerSize = end;
                              break;
                           }
                           // The range is checked on the long value before narrowing it to int, so
                           // an out-of-range size fails as a malformed container instead of
                           // wrapping.
                           if (size < -2147483648L || size > 2147483647L) {
                              throw BaseRequest.createForMalformedContainer("EBML lacing sample size out of range.",
                                      null);
                           }
                           int sampleSize = (int) size;
                           int[] blockSizes = reader.blockSampleSizes;
                           if (index != 0) {
                              // Each decoded delta is applied to the previous lace size. For
                              // example, a previous size of 500 and a delta of -62 give 438.
                              sampleSize += blockSizes[index - 1];
                           }
                           blockSizes[index] = sampleSize;
                           totalSize += sampleSize;
                           index++;
                        }
                        reader.blockSampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize;
                     }
                  } else {
                     // With fixed-size lacing all laces are equal. The 4 covers the three header
                     // bytes and the count byte. Integer division drops any remainder: 1000 - 1 -
                     // 4 = 995 split over 2 laces gives 497 each.
                     int laceSize = contentSize - reader.blockTrackNumberLength - 4;
                     int sampleCount = reader.blockSampleCount;
                     Arrays.fill(sizes, 0, sampleCount, laceSize / sampleCount);
                  }
               }
               byte[] data = scratch.getData();
               // data[0] is a signed byte, so the shift keeps its sign and the timecode is a
               // signed 16-bit offset from the cluster time. For example, bytes 0xFF and 0xFE give
               // -256 | 254 = -2.
               int high = data[0] << 8;
               int timecode = data[1] & 0xff | high;
               long clusterTimecodeUs = reader.clusterTimecodeUs;
               reader.blockTimeUs = reader.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
               // The flag is 1 for every block on a track whose type is 2, and for id 163 when the
               // top bit of the flags byte is set. Otherwise it is 0.
               reader.blockFlags = track.type != 2 && (id != 163 || (scratch.getData()[2] & 0x80) != 128) ? 0 : 1;
               reader.blockState = 2;
               reader.blockSampleIndex = 0;
            }
            // For id 163 each sample is written and committed at once, and state returns to 0.
            // Sample i is timed at blockTimeUs + i * defaultSampleDurationNs / 1000. For example,
            // 20,000,000 ns per sample places sample 2 at +40,000 µs.
            if (id == 163) {
               while (true) {
                  int sampleIndex = reader.blockSampleIndex;
                  if (sampleIndex >= reader.blockSampleCount) {
                     break;
                  }
                  int sampleSize = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false);
                  long blockTimeUs = reader.blockTimeUs;
                  reader.commitSample(track, reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, reader.blockFlags, sampleSize, 0);
                  reader.blockSampleIndex++;
               }
               reader.blockState = 0;
               return;
            }
            // For other ids the sample data is only written, and each size entry is replaced by
            // the byte count returned. blockState stays 2 and no sample is committed in this
            // method.
            while (true) {
               int sampleIndex = reader.blockSampleIndex;
               if (sampleIndex >= reader.blockSampleCount) {
                  return;
               }
               int[] sizes = reader.blockSampleSizes;
               sizes[sampleIndex] = reader.writeSampleData(input, track, sizes[sampleIndex], true);
               reader.blockSampleIndex++;
            }
         }
         input.skipFully(contentSize - reader.blockTrackNumberLength, false);
         reader.blockState = 0;
      }
   }

   /**
    * Negative insets are clamped to 0. Kinds 10 and 11 pass the insets on, while the default
    * consumes them so child views get none.
    */
   @Override
   public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
      switch (this.kind) {
         case 10:
            {
               WindowInsetsImpl impl = insets.impl;
               Insets2 navigationInsets = impl.getInsets(130);
               Insets2 statusInsets = impl.getInsets(129);
               ((SystemBarCallback) target).systemBarSpacing(Math.max(statusInsets.top, 0), Math.max(navigationInsets.bottom, 0));
               DebugLog.log("GQ", ">>> systemBarSpacing : topSpace <<< " + Math.max(statusInsets.top, 0));
               DebugLog.log("GQ", ">>> systemBarSpacing : bottomSpace <<< " + Math.max(navigationInsets.bottom, 0));
               return insets;
            }
         case 11:
            {
               WindowInsetsImpl impl = insets.impl;
               Insets2 navigationInsets = impl.getInsets(130);
               Insets2 statusInsets = impl.getInsets(129);
               ((InsetsListener) target).systemBarSpacing(Math.max(statusInsets.top, 0), Math.max(navigationInsets.bottom, 0));
               Math.max(statusInsets.top, 0);
               LogStub.log();
               Math.max(navigationInsets.bottom, 0);
               LogStub.log();
               return insets;
            }
         default:
            {
               WindowInsetsImpl impl = insets.impl;
               Insets2 navigationInsets = impl.getInsets(130);
               Insets2 statusInsets = impl.getInsets(129);
               ((SystemBarReceiver) target).systemBarSpacing(Math.max(statusInsets.top, 0), Math.max(navigationInsets.bottom, 0));
               Logger2.log("GQ", ">>> systemBarSpacing : topSpace <<< " + Math.max(statusInsets.top, 0));
               Logger2.log("GQ", ">>> systemBarSpacing : bottomSpace <<< " + Math.max(navigationInsets.bottom, 0));
               return WindowInsetsState.CONSUMED;
            }
      }
   }

   /**
    * On success the review flow starts only when both the info and the manager exist. On failure
    * the stored info is cleared.
    */
   @Override
   public void onComplete(Task task) {
      boolean successful = task.isSuccessful();
      RateUsDialog rateUsDialog = (RateUsDialog) this.target;
      if (successful) {
         rateUsDialog.reviewInfo = (ReviewInfo) task.getResult();
         ReviewInfo reviewInfo = rateUsDialog.reviewInfo;
         if (reviewInfo != null) {
            ReviewManager reviewManager = rateUsDialog.reviewManager;
            if (reviewManager != null) {
               reviewManager.launchReviewFlow(rateUsDialog.activity, reviewInfo).addOnCompleteListener(new MultiCallbackAdapter(11)).addOnSuccessListener(new MultiCallbackAdapter(10))
                       .addOnFailureListener(new MultiCallbackAdapter(9));
            }
         }
      } else {
         rateUsDialog.reviewInfo = null;
         int n = RateUsDialog.DEFAULT_ZERO;
      }
   }

   /**
    * Kind 7 does nothing. Other kinds hide the progress bar.
    */
   @Override
   public void onError() {
      switch (kind) {
         case 7:
            break;
         default:
            {
               int id = ObIconsPickerIconsActivityTab.DEFAULT_ID;
               ((ObIconsPickerIconsActivityTab) target).hideProgressBar();
               break;
            }
      }
   }

   /**
    * Kind 0 reloads only when the matching list is empty: templates for true, categories for ≤ 1
    * entry.
    */
   @Override
   public void onItemChecked(int n, Boolean bl) {
      switch (kind) {
         case 0:
            {
               HomeCreateFragment fragment = (HomeCreateFragment) this.target;
               String logTag = fragment.logTag;
               if (bl) {
                  ArrayList templateList = fragment.templateList;
                  if (templateList == null || templateList.size() == 0) {
                     CreateAdapter adapter = fragment.createAdapter;
                     if (adapter != null) {
                        adapter.updateTemplates(fragment.templateList, false, true);
                        fragment.createAdapter.notifyItemRangeChanged(0, 2);
                     }
                     fragment.loadTemplates(1);
                  }
               } else {
                  ArrayList categoryList = fragment.categoryList;
                  if (categoryList == null || categoryList.size() <= 1) {
                     CreateAdapter adapter = fragment.createAdapter;
                     if (adapter != null) {
                        adapter.updateCategories(fragment.categoryList, false, true);
                        fragment.createAdapter.notifyItemRangeChanged(0, 2);
                     }
                     fragment.handleCategoryResponse(null);
                  }
               }
               return;
            }
         default:
            {
               IndustryPreferenceActivity activity = (IndustryPreferenceActivity) this.target;
               if (activity.emptyView != null && activity.listView != null) {
                  // Other kinds need both views. true shows the empty view with the query, and
                  // false shows the list.
                  if (bl) {
                     if (activity.txtNoResult != null) {
                        StringBuilder builder = new StringBuilder().append(" '" + activity.searchQuery + "'.");
                        activity.txtNoResult.setText(activity.getString(R.string.search_not_find_result_industry) + builder);
                     }
                     activity.emptyView.setVisibility(0);
                     activity.listView.setVisibility(8);
                  } else {
                     activity.emptyView.setVisibility(8);
                     activity.listView.setVisibility(0);
                  }
               }
               return;
            }
      }
   }

   /**
    * Kind 0 ignores the click. Other kinds open the industry screen only for a valid activity.
    */
   @Override
   public void onItemClick(int n, Bundle bundle) {
      switch (kind) {
         case 0:
            break;
         default:
            {
               int value = IndustryPreferenceActivity.BASE_VALUE;
               IndustryPreferenceActivity activity = (IndustryPreferenceActivity) this.target;
               if (ActivityUtils.isActivityValid(activity.activity)) {
                  TypedHolder.getSharedInstance().logEventFrom("add_industry", "setting");
                  AppUtils2.openIndustryScreen(activity.activity, "");
               }
               break;
            }
      }
   }

   /**
    * Kind 0 routes on the item's type; a Category, CustomRatioItem or TagModel each takes its own
    * path. Other kinds store a chosen Industry.
    */
   @Override
   public void onItemClick(int n, Object object) {
      switch (kind) {
         case 0:
            {
               HomeCreateFragment fragment = (HomeCreateFragment) this.target;
               try {
                  if (object instanceof Category) {
                     String logTag = fragment.logTag;
                     Category category = (Category) object;
                     if (category != null && category.getCatalogId() != null) {
                        int catalogId = category.getCatalogId();
                        // Negative catalog ids are ignored.
                        if (catalogId >= 0) {
                           HomeCreateFragment.onCatalogSelected(fragment, category);
                           if (ActivityUtils.isActivityValid(fragment.activity)) {
                              // A tablet opens the tab activity when present. Otherwise it falls
                              // through to the phone activity check.
                              if (fragment.isTablet) {
                                 Activity activity = fragment.activity;
                                 if (activity instanceof BusinessCardMainActivityTab) {
                                    ((BusinessCardMainActivityTab) activity).openCatalog(catalogId, true);
                                    return;
                                 }
                              }
                              Activity activity = fragment.activity;
                              if (activity instanceof BusinessCardMainActivity) {
                                 ((BusinessCardMainActivity) activity).openCatalog(catalogId, true);
                                 return;
                              }
                           }
                           return;
                        }
                     }
                     return;
                  }
                  boolean isRatioItem = object instanceof CustomRatioItem;
                  String emptyTag = "";
                  if (isRatioItem) {
                     String logTag = fragment.logTag;
                     // n ≤ 0 is the custom-ratio entry. A 500 ms debounce on the monotonic clock
                     // blocks repeated dialogs.
                     if (n <= 0) {
                        if (SystemClock.elapsedRealtime() - fragment.lastClickTime > 500L) {
                           fragment.lastClickTime = SystemClock.elapsedRealtime();
                           fragment.showCustomRatioDialog();
                        }
                        return;
                     }
                     CustomRatioItem ratioItem = (CustomRatioItem) object;
                     if (ratioItem != null) {
                        ratioItem.toString();
                        // Builds a blank single-page project of the chosen size with a transparent
                        // background and empty layer lists. The title reads like "1080 * 1920".
                        SavedProject savedProject = new SavedProject();
                        savedProject.setWidth(ratioItem.getWidth().intValue());
                        savedProject.setHeight(ratioItem.getHeight().intValue());
                        savedProject.setPreviewOriginall(Boolean.FALSE);
                        savedProject.setShowLastEditDialog(true);
                        savedProject.setIsOffline(1);
                        savedProject.setIsFree(1);
                        BackgroundJson backgroundJson = new BackgroundJson();
                        backgroundJson.setBackgroundColor("#00000000");
                        backgroundJson.setBackgroundFilterName("");
                        backgroundJson.setBackgroundBlendName("");
                        savedProject.setBackgroundJson(backgroundJson);
                        savedProject.setFrameJson(new FrameJson());
                        savedProject.setTextJson(new ArrayList<>());
                        savedProject.setImageStickerJson(new ArrayList<>());
                        savedProject.setStickerJson(new ArrayList<>());
                        savedProject.setPictogramStickerJson(new ArrayList<>());
                        savedProject.setFrameImageStickerJson(new ArrayList<>());
                        savedProject.setResizeRatioItem(new CanvasResizeRatioItem());
                        ArrayList<SavedProject> list = new ArrayList<>();
                        list.add(savedProject);
                        if (list.size() > 0) {
                           MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
                           multiPageJsonList.setJsonListObjArrayList(list);
                           multiPageJsonList.setShowLastEditDialog(true);
                           fragment.openEditor(ratioItem.getName(),
                                   String.valueOf(ratioItem.getWidth()).concat(" * ")
                                   .concat(String.valueOf(ratioItem.getHeight())), multiPageJsonList);
                           return;
                        }
                     }
                     return;
                  }
                  if (object instanceof TagModel) {
                     String logTag = fragment.logTag;
                     TagModel tagModel = (TagModel) object;
                     String tagName;
                     if (tagModel != null && tagModel.getTagName() != null && !tagModel.getTagName().isEmpty()) {
                        tagName = tagModel.getTagName();
                     } else {
                        tagName = "";
                     }
                     // A null or empty tag name searches with an empty string.
                     HomeCreateFragment.openSearchResult(fragment, tagName != null && !tagName.isEmpty() ? tagName : emptyTag);
                  }
                  return;
               } catch (Throwable e) {
                  e.printStackTrace();
               }
               return;
            }
         default:
            {
               int value = IndustryPreferenceActivity.BASE_VALUE;
               Objects.toString(object);
               if (object instanceof Industry) {
                  Industry industry = (Industry) object;
                  PrefsStore prefsStore = PrefsStore.getInstance();
                  String json = TypedHolder.getDefaultInstance().getGson().toJson(industry);
                  ((SharedPreferences.Editor) prefsStore.editor).putString("post_calendar_industry", json);
                  ((SharedPreferences.Editor) prefsStore.editor).apply();
                  Bundle bundle = new Bundle();
                  if (industry.getId() != null) {
                     bundle.putString("id", industry.getId().toString());
                  }
                  bundle.putString("click_from", "setting");
                  if (industry.getName() != null && !industry.getName().isEmpty()) {
                     bundle.putString("extra_parameter_2", industry.getName());
                  }
                  TypedHolder.getSharedInstance().logEvent("industry_click", bundle);
               }
               return;
            }
      }
   }

   @Override
   public void onItemClick(int n, String string) {
      int kind = this.kind;
   }

   /**
    * Kind 0 shows the sort popup only when there is more than one category. Otherwise it reloads
    * categories.
    */
   @Override
   public void onItemClick(View view, int n) {
      switch (kind) {
         case 0:
            {
               HomeCreateFragment fragment = (HomeCreateFragment) this.target;
               ArrayList categoryList = fragment.categoryList;
               if (categoryList != null && categoryList.size() > 1) {
                  if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                     View popupView = ((LayoutInflater) fragment.activity.getSystemService("layout_inflater"))
                             .inflate(R.layout.popup_filter_window, null);
                     ((CardView) popupView.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0F);
                     fragment.txtMostPopular = (TextView) popupView.findViewById(R.id.txt_op_most_popular);
                     fragment.txtSortAZ = (TextView) popupView.findViewById(R.id.txt_op_sort_AZ);
                     fragment.txtSortZA = (TextView) popupView.findViewById(R.id.txt_op_sort_ZA);
                     // The current sort is marked before the popup is shown.
                     fragment.updateSortSelection(fragment.sortType);
                     (fragment.popupWindow = new PopupWindow(popupView, -2, -2, true)).setElevation(20.0F);
                     int[] location = new int[2];
                     view.getLocationInWindow(location);
                     int x = location[0];
                     int y = location[1];
                     int popupX = (int) (x - DisplayUtils.dpToPx(fragment.activity, 120.0F));
                     int popupY = (int) (DisplayUtils.dpToPx(fragment.activity, 30.0F) + y);
                     // Gravity 0 makes the offsets plain window coordinates: 120 dp left of and 30
                     // dp below the anchor.
                     fragment.popupWindow.showAtLocation(view, 0, popupX, popupY);
                     fragment.txtMostPopular.setOnClickListener(new SortClickListener(fragment, 0));
                     fragment.txtSortAZ.setOnClickListener(new SortClickListener(fragment, 1));
                     fragment.txtSortZA.setOnClickListener(new SortClickListener(fragment, 2));
                  }
               } else {
                  fragment.handleCategoryResponse(null);
               }
               return;
            }
         default:
            return;
      }
   }

   /**
    * Kind 18 refreshes fonts only while the activity is available. Other kinds handle sign-out
    * success: they clear the credential and the stored sign-in info, then report 200.
    */
   @Override
   public void onResult(Object object) {
      switch (kind) {
         case 18:
            {
               Boolean result = (Boolean) object;
               Logger2.log(FontCatalogFragment.TAG, "Result was: " + result);
               FontCatalogFragment fragment = (FontCatalogFragment) this.target;
               if (ActivityUtils.isActivityAvailable(fragment.activity)) {
                  fragment.refreshList(false);
               }
               return;
            }
         default:
            {
               AppLog.log("Yd0", "onResult: unused --> " + (Void) object);
               SocialLoginHelper helper = (SocialLoginHelper) this.target;
               AppLog.log("Yd0", "userSignOutSetToNull:  --> ");
               AppLog.log("Yd0", " >>> setGoogleIdTokenCredential <<< :  -> ");
               helper.credential = null;
               ActionHelper.getInstance().setSocialSignInInfo("");
               SocialSignInFragment signInFragment = helper.signInFragment;
               if (signInFragment != null) {
                  AdListener2 listener = signInFragment.listener;
                  if (listener != null) {
                     listener.userLogout(200, null);
                     signInFragment.listener.closeLoginBSD();
                  }
                  signInFragment.hideProgress();
                  signInFragment.updateSignInState();
               }
               return;
            }
      }
   }

   /**
    * Kind 17 works on a task target and any other kind on a fragment. In both, the selected family
    * is merged into the stored font JSON and saved back.
    */
   @Override
   public void doInBackground() {
      switch (kind) {
         case 17:
            {
               FontCatalogFragment task = (FontCatalogFragment) this.target;
               if (task.catalog != null) {
                  ArrayList fontList = task.fontList;
                  if (fontList != null && fontList.size() > 0) {
                     FontFamily2 fontFamily = task.catalog;
                     int catalogId = fontFamily.getCatalogId();
                     ArrayList<FontInfo> downloadedFonts = new ArrayList<>();
                     // Only fonts with a non-empty URL are kept, and their URL is rewritten to the
                     // local path base/catalogId/fontFile.
                     for (FontInfo fontItem : (ArrayList<FontInfo>) task.fontList) {
                        if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                           String fontFile = fontItem.getFontFile();
                           fontItem.setFontUrl(ActivityUtils.resolvePath(ObFontConfigManager.fontCachePath + "/" + catalogId + "/" + fontFile));
                           downloadedFonts.add(fontItem);
                        }
                     }
                     fontFamily.setFontList(downloadedFonts);
                     String json = ObFontSessionManager.getSecondaryInstance().getFontListJson();
                     FontResponse response = ObFontConfigManager.getInstance().getGson().fromJson(json, FontResponse.class);
                     if (response != null && response.getData() != null && response.getData().getFontFamily() != null
                             && LayoutUtils.getFamilyCount(response) > 0) {
                        try {
                           ArrayList moveFiles = task.movedFiles;
                           if (moveFiles != null && moveFiles.size() > 0) {
                              Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: moveFiles size :" + task.movedFiles.size());
                              // 17122018 is the catalog id of the "misc" font catalog
                              for (FontFamily2 family : response.getData().getFontFamily()) {
                                 if (family.getCatalogId().intValue() != 17122018) {
                                    continue;
                                 }
                                 Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                                 if (family.getFontList() != null && family.getFontList().size() > 0) {
                                    // Each moved URL removes only the first matching entry of the
                                    // misc family.
                                    for (String movedUrl : (ArrayList<String>) task.movedFiles) {
                                       Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: moved url :" + movedUrl);
                                       for (int i = 0; i < family.getFontList().size(); i++) {
                                          Logger2.log(FontCatalogFragment.TAG,
                                                  "updateFontFamilyJson: Misc url :"
                                                  + ((FontInfo) family.getFontList().get(i)).getFontUrl());
                                          if (((FontInfo) family.getFontList().get(i)).getFontUrl().equals(movedUrl)) {
                                             family.getFontList().remove(i);
                                             Logger2.log(FontCatalogFragment.TAG,
                                                     "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                             break;
                                          }
                                       }
                                    }
                                 }
                                 break;
                              }
                              // The misc family is dropped once its list is empty or null.
                              for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                                 if (((FontFamily2) response.getData().getFontFamily().get(i)).getCatalogId().intValue()
                                         == 17122018) {
                                    if (((FontFamily2) response.getData().getFontFamily().get(i)).getFontList() != null
                                            && ((FontFamily2) response.getData().getFontFamily().get(i)).getFontList()
                                            .size() != 0) {
                                       break;
                                    }
                                    response.getData().getFontFamily().remove(i);
                                    Logger2.log(FontCatalogFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                    break;
                                 }
                              }
                           }
                        } catch (Throwable e) {
                           e.printStackTrace();
                        }
                        // A family with the same catalog id is updated in place. Otherwise the
                        // selected family is inserted at index 0.
                        Iterator<FontFamily2> iterator = response.getData().getFontFamily().iterator();
                        while (true) {
                           if (!iterator.hasNext()) {
                              response.getData().getFontFamily().add(0, task.catalog);
                              break;
                           }
                           FontFamily2 family = iterator.next();
                           if (family != null && family.getCatalogId().equals(task.catalog.getCatalogId())) {
                              Logger2.log(FontCatalogFragment.TAG, "doAsync: *********** isMatch!! ");
                              task.catalog.setCorruptedCatalog(Boolean.FALSE);
                              family.setAllValues(task.catalog);
                              break;
                           }
                        }
                        ObFontSessionManager.getSecondaryInstance().setFontListJson(ObFontConfigManager.getInstance().getGson().toJson(response));
                        return;
                     }
                  }
               }
               return;
            }
         default:
            {
               FontSearchFragment fragment = (FontSearchFragment) this.target;
               if (fragment.selectedFontFamily != null && fragment.selectedFontList != null && fragment.selectedFontList.size() > 0) {
                  // The font list is replaced with the helper's result for this catalog id before
                  // merging.
                  fragment.selectedFontFamily.setFontList(fragment.getDownloadedFontList(fragment.selectedFontFamily.getCatalogId()));
                  FontResponse response = fragment.parseFontResponse(ObFontSessionManager.getSecondaryInstance().getFontListJson());
                  if (response != null && response.getData() != null && response.getData().getFontFamily() != null && LayoutUtils.getFamilyCount(response) > 0) {
                     try {
                        if (fragment.moveFiles != null && fragment.moveFiles.size() > 0) {
                           Logger2.log(FontSearchFragment.getLogTag(),
                                   "updateFontFamilyJson: moveFiles size :" + fragment.moveFiles.size());
                           for (FontFamily2 family : response.getData().getFontFamily()) {
                              if (family.getCatalogId().intValue() != 17122018) {
                                 continue;
                              }
                              Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: Is Misc Found :true");
                              if (family.getFontList() != null && family.getFontList().size() > 0) {
                                 for (String movedUrl : fragment.moveFiles) {
                                    Logger2.log(FontSearchFragment.getLogTag(), "updateFontFamilyJson: moved url :" + movedUrl);
                                    for (int i = 0; i < family.getFontList().size(); i++) {
                                       Logger2.log(FontSearchFragment.getLogTag(),
                                               "updateFontFamilyJson: Misc url :"
                                               + ((FontInfo) family.getFontList().get(i)).getFontUrl());
                                       if (((FontInfo) family.getFontList().get(i)).getFontUrl().equals(movedUrl)) {
                                          family.getFontList().remove(i);
                                          Logger2.log(FontSearchFragment.getLogTag(),
                                                  "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                          break;
                                       }
                                    }
                                 }
                              }
                              break;
                           }
                           for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                              if (((FontFamily2) response.getData().getFontFamily().get(i)).getCatalogId().intValue()
                                      == 17122018) {
                                 if (((FontFamily2) response.getData().getFontFamily().get(i)).getFontList() != null
                                         && ((FontFamily2) response.getData().getFontFamily().get(i)).getFontList().size()
                                         != 0) {
                                    break;
                                 }
                                 response.getData().getFontFamily().remove(i);
                                 Logger2.log(FontSearchFragment.getLogTag(),
                                         "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                 break;
                              }
                           }
                        }
                     } catch (Throwable e) {
                        e.printStackTrace();
                     }
                     Iterator<FontFamily2> iterator = response.getData().getFontFamily().iterator();
                     while (true) {
                        if (!iterator.hasNext()) {
                           response.getData().getFontFamily().add(0, fragment.selectedFontFamily);
                           break;
                        }
                        FontFamily2 family = iterator.next();
                        if (family != null && family.getCatalogId().equals(fragment.selectedFontFamily.getCatalogId())) {
                           fragment.selectedFontFamily.setCorruptedCatalog(Boolean.FALSE);
                           family.setAllValues(fragment.selectedFontFamily);
                           break;
                        }
                     }
                     fragment.saveFontResponse(response);
                     return;
                  }
               }
               return;
            }
      }
   }

   /**
    * Sent as {"$add": {name: d}}. Nothing is sent after opt-out, and JSON errors are dropped
    * silently.
    */
   public void incrementProperty(String string, double d) {
      AnalyticsClient client = (AnalyticsClient) this.target;
      if (client.hasOptedOut()) {
         return;
      }
      HashMap map = new HashMap<>();
      map.put(string, d);
      if (!client.hasOptedOut()) {
         JSONObject jSONObject = new JSONObject(map);
         try {
            AnalyticsClient.recordPeopleMessage(client, buildProperties(jSONObject, "$add"));
         } catch (JSONException jSONException) {}
      }
   }

   /**
    * Handles an unsigned-integer element by id. Track fields require an open track entry, and
    * unsupported encoding or version values throw as malformed.
    */
   public void parseIntElement(int id, long value) throws BaseRequest {
      MatroskaReader reader = (MatroskaReader) this.target;
      if (id != 20529) {
         if (id != 20530) {
            switch (id) {
               case 131:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.type = (int) value;
                  break;
               case 136:
                  reader.checkInTrackEntry(id);
                  // Only the exact value 1 counts as true. The same holds for flagForced.
                  reader.currentTrack.flagDefault = value == 1L;
                  break;
               case 155:
                  reader.blockDurationUs = reader.scaleTimecodeToUs(value);
                  break;
               case 159:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.channelCount = (int) value;
                  break;
               case 176:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.width = (int) value;
                  break;
               case 179:
                  reader.checkInCues(id);
                  reader.cueTimesUs.add(reader.scaleTimecodeToUs(value));
                  break;
               case 186:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.height = (int) value;
                  break;
               case 215:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.number = (int) value;
                  break;
               case 231:
                  reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value);
                  break;
               case 238:
                  reader.blockAdditionalId = (int) value;
                  break;
               case 241:
                  // Only the first cluster position of each cue point is recorded. The flag is
                  // cleared again when id 187 starts.
                  if (!reader.seenClusterPositionForCuePoint) {
                     reader.checkInCues(id);
                     reader.cueClusterPositions.add(value);
                     reader.seenClusterPositionForCuePoint = true;
                  }
                  break;
               case 251:
                  reader.blockHasReferenceBlock = true;
                  break;
               case 16871:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.blockAddIdType = (int) value;
                  break;
               case 16980:
                  // Compression is accepted only with algorithm 3, encryption only with algorithm
                  // 5, cipher mode 1 and scope 1, and encoding order must be 0.
                  if (value != 3L) {
                     throw BaseRequest.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                  }
                  break;
               case 17029:
                  // DocTypeReadVersion may be 1 or 2, and EBMLReadVersion only 1.
                  if (value < 1L || value > 2L) {
                     throw BaseRequest.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                  }
                  break;
               case 17143:
                  if (value != 1L) {
                     throw BaseRequest.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                  }
                  break;
               case 18401:
                  if (value != 5L) {
                     throw BaseRequest.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                  }
                  break;
               case 18408:
                  if (value != 1L) {
                     throw BaseRequest.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                  }
                  break;
               case 21420:
                  // The stored seek position is relative to the segment, so it is made absolute
                  // with the segment start. This requires that start to be known first.
                  reader.seekEntryPosition = value + reader.segmentContentPosition;
                  break;
               case 21432:
                  {
                     // Raw stereo modes map as 0→0, 1→2, 3→1 and 15→3. Other values leave the
                     // track's -1 default.
                     int mode = (int) value;
                     reader.checkInTrackEntry(id);
                     if (mode != 0) {
                        if (mode != 1) {
                           if (mode != 3) {
                              if (mode != 15) {
                                 break;
                              }
                              reader.currentTrack.stereoMode = 3;
                              break;
                           }
                           reader.currentTrack.stereoMode = 1;
                           break;
                        }
                        reader.currentTrack.stereoMode = 2;
                        break;
                     }
                     reader.currentTrack.stereoMode = 0;
                     break;
                  }
               case 21680:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.displayWidth = (int) value;
                  break;
               case 21682:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.displayUnit = (int) value;
                  break;
               case 21690:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.displayHeight = (int) value;
                  break;
               case 21930:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.flagForced = value == 1L;
                  break;
               case 21938:
                  {
                     reader.checkInTrackEntry(id);
                     MatroskaTrack track = reader.currentTrack;
                     track.hasColorInfo = true;
                     track.bitsPerChannel = (int) value;
                     break;
                  }
               case 21998:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.maxBlockAdditionId = (int) value;
                  break;
               case 22186:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.codecDelayNs = value;
                  break;
               case 22203:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.seekPreRollNs = value;
                  break;
               case 25188:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.audioBitDepth = (int) value;
                  break;
               case 30114:
                  reader.blockGroupDiscardPaddingNs = value;
                  break;
               case 30321:
                  {
                     reader.checkInTrackEntry(id);
                     int projection = (int) value;
                     if (projection != 0) {
                        if (projection != 1) {
                           if (projection != 2) {
                              if (projection != 3) {
                                 break;
                              }
                              reader.currentTrack.projectionType = 3;
                              break;
                           }
                           reader.currentTrack.projectionType = 2;
                           break;
                        }
                        reader.currentTrack.projectionType = 1;
                        break;
                     }
                     reader.currentTrack.projectionType = 0;
                     break;
                  }
               case 2352003:
                  reader.checkInTrackEntry(id);
                  reader.currentTrack.defaultSampleDurationNs = (int) value;
                  break;
               case 2807729:
                  // The new scale affects only timecodes converted after this element.
                  reader.timecodeScale = value;
                  break;
               default:
                  switch (id) {
                     case 21945:
                        {
                           reader.checkInTrackEntry(id);
                           // Raw range 1 maps to 2 and 2 maps to 1. Other values leave the -1
                           // default.
                           int range = (int) value;
                           if (range != 1) {
                              if (range != 2) {
                                 break;
                              }
                              reader.currentTrack.colorRange = 1;
                              break;
                           }
                           reader.currentTrack.colorRange = 2;
                           break;
                        }
                     case 21946:
                        {
                           reader.checkInTrackEntry(id);
                           int transfer = ColorUtil.toColorTransfer((int) value);
                           // -1 means no mapping, and the earlier value is kept.
                           if (transfer != -1) {
                              reader.currentTrack.colorTransfer = transfer;
                           }
                           break;
                        }
                     case 21947:
                        {
                           reader.checkInTrackEntry(id);
                           // hasColorInfo is set even when the color space value has no mapping.
                           reader.currentTrack.hasColorInfo = true;
                           int colorSpace = ColorUtil.toColorSpace((int) value);
                           if (colorSpace != -1) {
                              reader.currentTrack.colorSpace = colorSpace;
                           }
                           break;
                        }
                     case 21948:
                        reader.checkInTrackEntry(id);
                        reader.currentTrack.maxContentLuminance = (int) value;
                        break;
                     case 21949:
                        reader.checkInTrackEntry(id);
                        reader.currentTrack.maxFrameAverageLuminance = (int) value;
                        break;
                     default:
                        break;
                  }
                  break;
            }
         } else if (value != 1L) {
            throw BaseRequest.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
         }
      } else if (value != 0L) {
         throw BaseRequest.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
      }
   }

   /**
    * The top padding replaces all other padding with 0. Layout params must be MarginLayoutParams.
    */
   @Override
   public void systemBarSpacing(int topSpace, int bottomMargin) {
      ObCShapeListActivityTab activity = (ObCShapeListActivityTab) this.target;
      View toolbarLayout = activity.toolbarLayout;
      if (toolbarLayout != null) {
         toolbarLayout.setPadding(0, topSpace, 0, 0);
      }
      // With navigation padding, the bottom view and ad get the inset. Otherwise the container
      // margin does.
      if (AppConfig.getInstance().useNavigationPadding) {
         View bottomLayout = activity.bottomLayout;
         if (bottomLayout != null) {
            bottomLayout.setPadding(0, 0, 0, bottomMargin);
         }
         View adLayout = activity.adLayout;
         if (adLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            activity.adLayout.setLayoutParams(layoutParams);
         }
      } else {
         View containerLayout = activity.containerLayout;
         if (containerLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            activity.containerLayout.setLayoutParams(layoutParams);
         }
      }
   }

   /**
    * Peeks past consecutive ID3 tags at the input start and decodes only the first; later tags are
    * skipped undecoded. Returns null when no tag is present.
    */
   public TagMetadata readId3Tag(ExtractorInput input, FrameFilter frameFilter) throws IOException {
      ParsableByteArray scratch = (ParsableByteArray) this.target;
      TagMetadata metadata = null;
      int peekedBytes = 0;
      while (true) {
         try {
            // An input shorter than a 10-byte header ends the scan without error.
            input.peekFully(scratch.getData(), 0, 10, false);
         } catch (EOFException e) {
            break;
         }
         scratch.setPosition(0);
         // 4801587 is the "ID3" tag header
         if (scratch.readUnsignedInt24() != 4801587) {
            break;
         }
         scratch.skipBytes(3);
         // The size excludes the 10-byte header, which is added back. For example, a synch-safe
         // size of 257 gives a 267-byte tag.
         int tagSize = scratch.readSynchSafeInt();
         int totalSize = tagSize + 10;
         if (metadata == null) {
            byte[] tagData = new byte[totalSize];
            System.arraycopy(scratch.getData(), 0, tagData, 0, 10);
            input.peekFully(tagData, 10, tagSize, false);
            metadata = new TagDecoder(frameFilter).decode(totalSize, tagData);
         } else {
            input.advancePeekPosition(tagSize, false);
         }
         peekedBytes += totalSize;
      }
      // The peek position is reset and then advanced past all tags, so peeking resumes right after
      // the last ID3 tag.
      input.resetPeekPosition();
      input.advancePeekPosition(peekedBytes, false);
      return metadata;
   }

   /**
    * The super properties are copied first and the new property is put last, so it wins on a key
    * clash. The record is sent as "$set".
    */
   public void setProperty(Object object, String string) {
      AnalyticsClient client = (AnalyticsClient) this.target;
      if (client.hasOptedOut()) {
         return;
      }
      try {
         JSONObject jSONObject = new JSONObject().put(string, object);
         if (!client.hasOptedOut()) {
            JSONObject properties = new JSONObject(client.superProperties);
            Iterator<String> iterator = jSONObject.keys();
            while (iterator.hasNext()) {
               String key = iterator.next();
               properties.put(key, jSONObject.get(key));
            }
            AnalyticsClient.recordPeopleMessage(client, buildProperties(properties, "$set"));
         }
      } catch (JSONException jSONException) {}
   }

   /**
    * Handles the start of a master element by id. Requires the extractor output to be set.
    */
   public void parseSegmentElement(int id, long contentPosition, long contentSize) throws BaseRequest {
      MatroskaReader reader = (MatroskaReader) this.target;
      StateChecks.checkNotNull(reader.extractorOutput);
      if (id != 160) {
         if (id != 174) {
            if (id != 187) {
               if (id != 19899) {
                  if (id != 20533) {
                     if (id != 21968) {
                        if (id != 408125543) {
                           if (id != 475249515) {
                              // The seek map is sent once. When cues can be seeked to and their
                              // position is known, sending is deferred through seekForCues
                              // instead.
                              if (id == 524531317 && !reader.sentSeekMap) {
                                 if (reader.seekForCuesEnabled && reader.cuesContentPosition != -1L) {
                                    reader.seekForCues = true;
                                 } else {
                                    reader.extractorOutput.setSeekMap(new SeekMapImpl(reader.durationUs));
                                    reader.sentSeekMap = true;
                                 }
                              }
                           } else {
                              reader.cueTimesUs = new MultiTypeHolder(5, (byte) 0);
                              reader.cueClusterPositions = new MultiTypeHolder(5, (byte) 0);
                           }
                        } else {
                           long segmentContentPosition = reader.segmentContentPosition;
                           // A repeated start at the same position is accepted. A second segment
                           // at another position fails.
                           if (segmentContentPosition != -1L && segmentContentPosition != contentPosition) {
                              throw BaseRequest.createForMalformedContainer("Multiple Segment elements not supported",
                                      null);
                           }
                           reader.segmentContentPosition = contentPosition;
                           reader.segmentContentSize = contentSize;
                        }
                     } else {
                        reader.checkInTrackEntry(id);
                        reader.currentTrack.hasColorInfo = true;
                     }
                  } else {
                     reader.checkInTrackEntry(id);
                     reader.currentTrack.hasContentEncryption = true;
                  }
               } else {
                  // -1 marks the seek entry as not yet read.
                  reader.seekEntryId = -1;
                  reader.seekEntryPosition = -1L;
               }
            } else {
               reader.seenClusterPositionForCuePoint = false;
            }
         } else {
            // A new track starts with -1 as "unset" for dimensions, color and projection. Its
            // audio defaults are 1 channel at 8000 Hz, its language is "eng", and it is flagged
            // default.
            MatroskaTrack track = new MatroskaTrack();
            track.width = -1;
            track.height = -1;
            track.bitsPerChannel = -1;
            track.displayWidth = -1;
            track.displayHeight = -1;
            track.displayUnit = 0;
            track.projectionType = -1;
            track.projectionPoseYaw = 0.0F;
            track.projectionPosePitch = 0.0F;
            track.projectionPoseRoll = 0.0F;
            track.projectionData = null;
            track.stereoMode = -1;
            track.hasColorInfo = false;
            track.colorSpace = -1;
            track.colorTransfer = -1;
            track.colorRange = -1;
            track.maxContentLuminance = 1000;
            track.maxFrameAverageLuminance = 200;
            track.primaryRChromaticityX = -1.0F;
            track.primaryRChromaticityY = -1.0F;
            track.primaryGChromaticityX = -1.0F;
            track.primaryGChromaticityY = -1.0F;
            track.primaryBChromaticityX = -1.0F;
            track.primaryBChromaticityY = -1.0F;
            track.whitePointChromaticityX = -1.0F;
            track.whitePointChromaticityY = -1.0F;
            track.maxMasteringLuminance = -1.0F;
            track.minMasteringLuminance = -1.0F;
            track.channelCount = 1;
            track.audioBitDepth = -1;
            track.sampleRate = 8000;
            track.codecDelayNs = 0L;
            track.seekPreRollNs = 0L;
            track.flagDefault = true;
            track.language = "eng";
            reader.currentTrack = track;
            track.config = reader.trackConfig;
         }
      } else {
         // The reference flag and discard padding are per group and are cleared at each group
         // start.
         reader.blockHasReferenceBlock = false;
         reader.blockGroupDiscardPaddingNs = 0L;
      }
   }
}
