/*
 * Handles the platform's audio-becoming-noisy broadcast, which is sent when headphones are
 * unplugged. It posts a TaskRunnable8, built with this receiver and code 4, to the dispatcher and
 * ignores every other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AudioNoisyReceiver extends BroadcastReceiver {

    public final FlowStateHolder service;
    public final MessagePoster dispatcher;
    public final SurfaceCallbacks audioFocus;

    public AudioNoisyReceiver(FlowStateHolder service, MessagePoster dispatcher, SurfaceCallbacks audioFocus) {
        super();
        this.service = service;
        this.dispatcher = dispatcher;
        this.audioFocus = audioFocus;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a null action simply fails the test.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.dispatcher.post(new TaskRunnable8(this, 4));
        }
    }
}
