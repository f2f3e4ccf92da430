package unnamed;

import androidx.core.util.Consumer;

/**
 * Registry for configuration change listeners.
 */
public interface ConfigurationListenerRegistry
{
    /**
     * Registers a listener to be notified of configuration changes.
     *
     * @param listener The listener to add.
     */
    void addOnConfigurationChangedListener(Consumer listener);

    /**
     * Removes a previously registered configuration change listener.
     *
     * @param listener The listener to remove.
     */
    void removeOnConfigurationChangedListener(Consumer listener);
}
