/*
 * Turns LiveData Resource updates into a data callback. Subclasses implement callback for non-null
 * data, and errors go to onError, which by default only logs the message.
 */
package com.solvatec.net.net;

import androidx.lifecycle.Observer;

import com.github.leonardoxh.livedatacalladapter.Resource;
import com.orhanobut.logger.Logger;

public abstract class BaseObserver<R> implements Observer<Resource<R>> {

    @Override
    public void onChanged(Resource<R> rResource) {
        if (rResource!=null){
            R data = rResource.getResource();
            if (data != null) {
                callback(data);
            } else if (rResource.getError() != null) {
                onError(rResource.getError());
            }
        }
    }

    public void onError(Throwable e) {
        Logger.d("***************" + e.getMessage());
    }

    public abstract void callback(R response);

}
