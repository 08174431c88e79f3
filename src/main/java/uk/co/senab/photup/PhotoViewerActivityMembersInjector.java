/*
 * Fills the injectable fields of a PhotoViewerActivity. The base-class injector runs first, and
 * then two fields get subjects fetched from their providers. create is a static factory over the
 * constructor, and injectMembers just forwards to injectActivity. The constructor asserts only
 * check for null arguments when Java assertions are enabled.
 */
package uk.co.senab.photup;

import rx.subjects.BehaviorSubject;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoViewerActivityMembersInjector implements MembersInjector<PhotoViewerActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<BehaviorSubject<Boolean>> booleanSubjectProvider;
    private final Provider<BehaviorSubject<ControlAttribute>> controlStateProvider;

    public PhotoViewerActivityMembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<BehaviorSubject<Boolean>> booleanSubjectProvider, Provider<BehaviorSubject<ControlAttribute>> controlStateProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert booleanSubjectProvider != null;
        this.booleanSubjectProvider = booleanSubjectProvider;
        assert controlStateProvider != null;
        this.controlStateProvider = controlStateProvider;
    }

    @Override
    public void injectMembers(PhotoViewerActivity instance) {
        injectActivity(instance);
    }

    public static MembersInjector<PhotoViewerActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<BehaviorSubject<Boolean>> booleanSubjectProvider, Provider<BehaviorSubject<ControlAttribute>> controlStateProvider) {
        return (new PhotoViewerActivityMembersInjector(baseInjector, booleanSubjectProvider, controlStateProvider));
    }

    /**
     * Rejects a null instance with a NullPointerException before any provider is touched.
     * BaseActivity members are injected before the two subclass fields. Each call asks both
     * providers again, so whether two activities share a subject is decided by the providers.
     */
    public void injectActivity(PhotoViewerActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            baseInjector.injectMembers(instance);
            instance.flagSubject = booleanSubjectProvider.get();
            instance.controlStateSubject = controlStateProvider.get();
        }
    }
}
