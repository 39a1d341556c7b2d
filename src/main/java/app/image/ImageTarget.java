/*
 * Receives a Glide-driven image load, hearing when it starts, fails, delivers a resource with its
 * transition or is cleared. It reports its size through a callback and keeps its current Request.
 */
package app.image;

import app.lifecycle.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleListener {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> strategy);

    void onLoadCleared(Drawable placeholder);

    void setRequest(Request request);

    void getSize(SizeCallback cb);

    void removeSizeCallback(SizeCallback cb);

    Request getRequest();

}
