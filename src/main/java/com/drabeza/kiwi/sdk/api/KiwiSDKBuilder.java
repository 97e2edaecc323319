package com.drabeza.kiwi.sdk.api;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.impl.NullKiwiSDK;
import com.drabeza.kiwi.sdk.api.impl.SdkFacade;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class KiwiSDKBuilder {
    public static final String LOGTAG = "KIWI_SDK";


    private Context context;
    private KiwiSDK sdk;

    private KiwiSDKBuilder() {
    }

    /**
     * Each call returns a new, independent builder.
     */
    public static synchronized KiwiSDKBuilder create(){
        KiwiSDKBuilder newInstance = new KiwiSDKBuilder();
        return newInstance;
    }

    public KiwiSDKBuilder withContext(Context context) {
        this.context = context;

        return this;
    }

    public KiwiSDK build() {
        /*The execution should continue even if the Kiwi SDK presents
         * problems to be initialized*/
        try {
            // withContext must be called first; a null context throws here, and the catch turns
            // that into a NullKiwiSDK.
            this.sdk = new SdkFacade(this.context.getApplicationContext());
        } catch (Exception e) {
            KLog.e(this
                    ,LOGTAG
                    ,"Error building KiwiSDK! An instance of KiwiSDK ineffective will be used instead. See logs with tag: {0}; message={1}"
                    ,LOGTAG
                    ,e.getMessage()
                    ,e);
            this.sdk = new NullKiwiSDK();
        }

        // Whichever instance was built, working or null, is registered in the container.
        KiwiSDKContainer.put(sdk);

        return this.sdk;
    }
}
