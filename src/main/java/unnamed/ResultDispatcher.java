package unnamed;

/**
 * Runnable that passes value to target.onResult, gated by target.pendingCount.
 */
public final class ResultDispatcher implements Runnable {

	public final int mode;

	public final ResultTarget target;

	public final Object value;

	
	public ResultDispatcher(ResultTarget target, Object value, int mode) {
		this.mode = mode;
		this.target = target;
		this.value = value;
	}

	@Override
	public final void run() {
		// mode 0 only delivers when nothing is pending; other modes first count one pending result down
		switch(mode){
			case 0:
				if (target.pendingCount== 0) {
					target.onResult(value);
				}
				break;
			default:
				// Pre-decrement: with pendingCount at 3, only the third run delivers.
				if (--target.pendingCount== 0) {
					target.onResult(value);
				}
				break;
		}
	}


}
