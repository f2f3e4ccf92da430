package unnamed;

/**
 * Implements ItemEventListener2 with an empty onDialogClosed, so closing triggers nothing.
 */
public final class NoOpCallback implements ItemEventListener2
{

    @Override
    public final void onDialogClosed()
    {
    }


}
