/*
 * Holds a Context that the application component writes into its field during construction.
 */
package unnamed;

import android.content.Context;

import com.brilaro.supadupa.SupadupaApplication;

import javax.inject.Inject;

public class ContextInjectedObject {

    @Inject
    Context context;

    public ContextInjectedObject() {
        SupadupaApplication.getComponent().inject(this);
    }
}
