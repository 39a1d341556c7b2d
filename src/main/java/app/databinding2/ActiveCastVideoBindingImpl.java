/*
 * Pushes an ActiveAudioViewModel's LiveData values and a title string into a ViewActiveCastVideo.
 * Setters and LiveData change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, re-registers the LiveData observers it needs,
 * reads their current values and calls only the VideoViewBindingsKt binders whose bits are set.
 * The constructor ends with invalidateAll so that the first pass binds everything, including the
 * controller listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.audio3.ActiveAudioViewModel;
import app.cast.bind.VideoViewBindingsKt;
import app.databinding.BR;
import app.generated.GeneratedListener;

import com.lormeria.fourier.chromecast.ui.video.ViewActiveCastVideo;
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class ActiveCastVideoBindingImpl extends ActiveCastVideoBinding implements GeneratedListener.Listener {

    /**
     * Both tables are set to null in the static block, so mapBindings gets neither an include
     * table nor an ID table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout container;
    public final Function1 listener;
    /**
     * Bits 0x1 to 0x40 follow local fields 0 to 6, 0x80 is the view model, 0x100 the title and
     * 0x400 a full rebind. The starting value of -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x400.
     */
    public long dirtyFlags = -1L;

    public ActiveCastVideoBindingImpl(DataBindingComponent component, View root) {
        // The 2 is the number of views mapBindings collects; the other constructor reads the
        // container from index 0 and the cast video from index 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ActiveAudioViewModel) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        switch (localFieldId) {
            case 0: {
                flag = this.onStreamProgressChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            case 1: {
                // Slot 1 is registered with the view model's subtitle LiveData in executeBindings,
                // so subtitle changes arrive through onTitleChanged and set bit 0x2.
                flag = this.onTitleChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            case 2: {
                flag = this.onPodcastProgressChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            case 3: {
                flag = this.onLoadingChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            case 4: {
                // Slot 4 holds isCollapsed, slot 5 the view model's title and slot 6 its error
                // message. Their bits 0x10, 0x20 and 0x40 select the navigation binder and the
                // title group.
                flag = this.onPlayingChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            case 5: {
                flag = this.onArtworkChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            case 6: {
                flag = this.onSubtitleChanged((MutableLiveData) object, fieldId);
                return flag;
            }
            default:
        }
        return false;
    }

    @Override
    public void setViewModel(ActiveAudioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is in every LiveData mask, so a new view model re-registers all observers
            // against it.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x100 only reaches the 0x500 check, so a new title triggers bindImage and
            // nothing else.
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public final boolean onSubtitleChanged(MutableLiveData<String> data, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any other field id is ignored and
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPlayingChanged(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPodcastProgressChanged(MutableLiveData<PodcastProgressTimeModel> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onStreamProgressChanged(MutableLiveData<StreamProgressModel> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Unit invoke(int id, Object object) {
        ActiveAudioViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.attachPlayerView(object);
        }
        return null;
    }

    public final boolean onArtworkChanged(MutableLiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a change arriving during the pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActiveAudioViewModel viewModel = this.viewModel;
        String title = this.title;
        // Only isCollapsed is pre-set to null, because the 0x490 branch assigns it only when its
        // LiveData exists; every other local is assigned on all paths.
        Boolean isCollapsed = null;
        StreamProgressModel streamProgress;
        String subtitle;
        String viewModelTitle;
        String errorMessage;
        PodcastProgressTimeModel podcastProgress;
        Boolean isLoading;
        // 0x4ff covers every LiveData bit plus the view model and full-rebind bits; when none is
        // set, all derived values stay null and only the title binder can run.
        if ((dirtyFlags & 0x4ffL) != 0L) {
            if ((dirtyFlags & 0x481L) != 0L) {
                // updateLiveDataRegistration moves slot 0's observer to the current LiveData;
                // without a view model it is given null and a null value is bound.
                LiveData data = viewModel != null ? viewModel.getStreamProgress() : null;
                this.updateLiveDataRegistration(0, data);
                streamProgress = data != null ? (StreamProgressModel) data.getValue() : null;
            } else {
                streamProgress = null;
            }
            // Example: after slot 6 sets 0x40, 0x40 & 0x4e2 is nonzero, so title, subtitle and
            // error are re-read and bound together.
            if ((dirtyFlags & 0x4e2L) != 0L) {
                LiveData subtitleData;
                LiveData titleData;
                LiveData errorData;
                if (viewModel != null) {
                    subtitleData = viewModel.getSubtitle();
                    titleData = viewModel.getTitle();
                    errorData = viewModel.getErrorMessage();
                } else {
                    subtitleData = null;
                    titleData = null;
                    errorData = null;
                }
                this.updateLiveDataRegistration(1, subtitleData);
                this.updateLiveDataRegistration(5, titleData);
                this.updateLiveDataRegistration(6, errorData);
                subtitle = subtitleData != null ? (String) subtitleData.getValue() : null;
                viewModelTitle = titleData != null ? (String) titleData.getValue() : null;
                errorMessage = errorData != null ? (String) errorData.getValue() : null;
            } else {
                subtitle = null;
                viewModelTitle = null;
                errorMessage = null;
            }
            if ((dirtyFlags & 0x484L) != 0L) {
                LiveData data = viewModel != null ? viewModel.getPodcastProgress() : null;
                this.updateLiveDataRegistration(2, data);
                podcastProgress = data != null ? (PodcastProgressTimeModel) data.getValue() : null;
            } else {
                podcastProgress = null;
            }
            if ((dirtyFlags & 0x488L) != 0L) {
                LiveData data = viewModel != null ? viewModel.isLoading() : null;
                this.updateLiveDataRegistration(3, data);
                isLoading = data != null ? (Boolean) data.getValue() : null;
            } else {
                isLoading = null;
            }
            if ((dirtyFlags & 0x490L) != 0L) {
                LiveData data = viewModel != null ? viewModel.isCollapsed() : null;
                this.updateLiveDataRegistration(4, data);
                if (data != null) {
                    isCollapsed = (Boolean) data.getValue();
                }
            }
        } else {
            isCollapsed = null;
            streamProgress = null;
            subtitle = null;
            viewModelTitle = null;
            podcastProgress = null;
            isLoading = null;
            errorMessage = null;
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            // The binding's own title variable, not the view model's title, is what reaches
            // bindImage.
            VideoViewBindingsKt.bindImage(this.castVideo, title);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // Only bit 0x400 attaches the controller listener, so this runs on invalidateAll
            // passes and not on ordinary updates.
            VideoViewBindingsKt.applyController(this.castVideo, this.listener);
        }
        if ((dirtyFlags & 0x490L) != 0L) {
            VideoViewBindingsKt.bindNavigationActions(this.castVideo, isCollapsed);
        }
        if ((dirtyFlags & 0x488L) != 0L) {
            VideoViewBindingsKt.bindIsAudioLive(this.castVideo, isLoading);
        }
        if ((dirtyFlags & 0x484L) != 0L) {
            VideoViewBindingsKt.bindPodcastProgress(this.castVideo, podcastProgress);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            VideoViewBindingsKt.bindStreamProgress(this.castVideo, streamProgress);
        }
        if ((dirtyFlags & 0x4e2L) != 0L) {
            VideoViewBindingsKt.bindTitleAndError(this.castVideo, viewModelTitle, subtitle, errorMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing still schedules every binder, because 0x400 is part of
            // every mask in executeBindings.
            this.dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray sparseIntArray;
        sIncludes = includes;
        sViewsWithIds = sparseIntArray = null;
    }

    public ActiveCastVideoBindingImpl(DataBindingComponent component, View view, Object[] objectArray) {
        // The seven local fields match slots 0 to 6 in onFieldChange, and index 1 of the mapped
        // views is the cast video.
        super(component, view, 7, (ViewActiveCastVideo) objectArray[1]);
        this.castVideo.setTag(null);
        this.container = (RelativeLayout)objectArray[0];
        this.container.setTag(null);
        this.setRootTag(view);
        // The listener must exist before invalidateAll, because the first binding pass passes it
        // to applyController.
        this.listener = new GeneratedListener(this, 1);
        this.invalidateAll();
    }
}
