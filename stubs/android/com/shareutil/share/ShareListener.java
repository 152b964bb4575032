// Stand-in for ShareUtil's ShareListener (com.shareutil.share): how a share reports its outcome.
package com.shareutil.share;

public interface ShareListener {
    void shareSuccess();

    void shareFailure(Exception e);

    void shareCancel();

    void shareStart();
}
