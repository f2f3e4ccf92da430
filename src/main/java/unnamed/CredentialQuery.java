package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for credentials: the options (kinds of credential) the caller accepts.
 */
public class CredentialQuery {

    public final List<Object> options;

    public CredentialQuery(List<?> options) {
        this.options = new ArrayList<>(options);
    }
}
