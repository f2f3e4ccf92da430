/*
 * Enumerates Tink deterministic AEAD key templates; the single constant, AES256_SIV, holds the
 * AES-SIV template from AesSivKeyManager, which getKeyTemplate returns unchanged.
 */
package unnamed;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.daead.AesSivKeyManager;

public enum DeterministicAeadTemplate {
    AES256_SIV(AesSivKeyManager.aes256SivTemplate());

    private final KeyTemplate mDeterministicAeadKeyTemplate;

    DeterministicAeadTemplate(KeyTemplate keyTemplate) {
        this.mDeterministicAeadKeyTemplate = keyTemplate;
    }

    public KeyTemplate getKeyTemplate() {
        return this.mDeterministicAeadKeyTemplate;
    }
}
