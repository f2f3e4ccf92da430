/*
 * Delivers one player event to an observer. The event is chosen by the type fixed at construction,
 * and its values are read from the shared PlaybackInfo when invoke runs, not when the callback was
 * created.
 */
package unnamed;

public final class IndexedCallback implements Callback2 {
   public final int type;
   public final PlaybackInfo source;

   public IndexedCallback(PlaybackInfo source, int type) {
      this.type = type;
      this.source = source;
   }

   @Override
   public final void invoke(Object value) {
      int type = this.type;
      // The argument must be an Observable, or this cast throws ClassCastException.
      Observable observer = (Observable)value;
      // Types 0 to 8 each map to one observer method; any other value reports playbackError
      // through onPlayerError.
      switch(type) {
      case 0:
         observer.onTracksChanged((ItemList2)this.source.trackSelectorResult.tracks);
         break;
      case 1:
         PlaybackInfo info = this.source;
         boolean loading = info.isLoading;
         observer.onLoadingChanged(info.isLoading);
         break;
      case 2:
         info = this.source;
         boolean playWhenReady = info.playWhenReady;
         observer.onPlayerStateChanged(info.playbackState, playWhenReady);
         break;
      case 3:
         observer.onPlaybackStateChanged(this.source.playbackState);
         break;
      case 4:
         info = this.source;
         playWhenReady = info.playWhenReady;
         // Argument order: the change reason comes first, then playWhenReady.
         observer.onPlayWhenReadyChanged(info.playWhenReadyChangeReason, playWhenReady);
         break;
      case 5:
         observer.onPlaybackSuppressionReasonChanged(this.source.playbackSuppressionReason);
         break;
      case 6:
         observer.onIsPlayingChanged(this.source.isPlaying());
         break;
      case 7:
         observer.onPlaybackParametersChanged(this.source.playbackParameters);
         break;
      case 8:
         observer.onPlayerErrorChanged(this.source.playbackError);
         break;
      default:
         observer.onPlayerError(this.source.playbackError);
      }

   }
}
