/*
 * Runs one BcService call off the main thread through an AsyncTask and reports the outcome to a
 * ServiceTaskDelegate. Each executeAsync builds a new ServiceTask: onStart runs on the UI thread,
 * the service's execute() runs in the background, and then onComplete or onError is called. After
 * a cancel, an onCancelled method found on the delegate by reflection is called instead. If
 * onStart throws, the task keeps that exception and skips the service call, so the delegate gets
 * onError.
 */
package com.fenvetix.app.service.util;

import android.os.AsyncTask;
import android.util.Log;

import com.fenvetix.app.service.BcService;

import java.lang.reflect.Method;

public class AsyncServiceExecutor {
    
    /**
     * Only the latest task is kept, so cancel and the status checks never reach an earlier run.
     */
    private ServiceTask task;
    private ServiceTaskDelegate delegate;
    private BcService service;
    
    public AsyncServiceExecutor(BcService service, ServiceTaskDelegate delegate) {
        this.delegate = delegate;
        this.service = service;
    }
    
    public void executeAsync() {
        task = new ServiceTask(delegate);
        task.execute(service);
    }
        
    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }
    
    /**
     * All three status checks return false before the first executeAsync, because task is still
     * null.
     */
    public boolean isRunning() {
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    public boolean isPending() {
        return task != null && task.getStatus() == AsyncTask.Status.PENDING;
    }

    public boolean isFinished() {
        return task != null && task.getStatus() == AsyncTask.Status.FINISHED;
    }

    protected class ServiceTask extends AsyncTask<BcService, Void, Object> {
        
        /**
         * Holds the first failure, from onStart or from execute(); onPostExecute picks onError
         * whenever it is non-null.
         */
        Exception e;
        Object resp;
        ServiceTaskDelegate delegate;
        
        public ServiceTask(ServiceTaskDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPreExecute() {
            if (delegate != null) {
                try {
                    delegate.onStart();
                } catch (Exception e) {
                    this.e = e;
                }            
            }
        }

        @Override
        public Object doInBackground(BcService... service) {
            // A failed onStart leaves e set, so the service is never called and null is passed on
            // as the result.
            if (e != null) {
                resp = null;
            } else {
                try {
                    resp = service[0].execute();
                } catch (Exception ex) {
                    e = ex;
                } 
            }
            return resp;
        }

        @Override
        public void onPostExecute(Object result) {
            if (delegate != null) {
                if (e == null) {
                    delegate.onComplete(result);                    
                } else {
                    delegate.onError(e);
                }
            }
        }
        
        @Override
        public void onCancelled(Object result) {
            if (delegate != null) {
                // the delegate interface has no onCancelled(), so look for one by name
                for (Method m : delegate.getClass().getMethods()) {
                    // Every public method with this name is tried with no arguments. The first
                    // call that succeeds ends the search; a failing call is logged and the next
                    // match is tried.
                    if (m.getName().equals("onCancelled")) {
                        try {
                            m.invoke(delegate);
                            return;
                        } catch (Exception e) {
                            Log.e(getClass().getName(), "tried to invoke onCancelled()" + e.getMessage());
                        }
                    }
                }
            }
        }

    }
    
    public interface ServiceTaskDelegate {
        public void onStart() throws Exception;
        public void onComplete(Object resp);
        public void onError(Exception e);
    }

}
