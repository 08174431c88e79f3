/*
 * Fills the injected fields of MyPhotoViewerActivity. The base injector sets the
 * AbstractFragmentActivity members first. Then the lock subject, rating subject, rating-bar
 * presentation model and viewer presentation model are each taken from their provider and assigned
 * directly to the instance. The providers are stored at construction and queried again on every
 * injectMembers call, so whether instances are fresh or shared is up to each provider.
 */
package uk.co.senab.photup;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.senab.photup.pm.MyPhotoViewerActivityPM;

public final class MyPhotoViewerActivityMembersInjector implements MembersInjector<MyPhotoViewerActivity> {
    private final MembersInjector<AbstractFragmentActivity> baseInjector;
  private final Provider<rx.subjects.BehaviorSubject<Boolean>> lockSubjectProvider;
  private final Provider<rx.subjects.BehaviorSubject<ControlAttribute>> ratingSubjectProvider;
  private final Provider<SetRatingOperationBarPM> ratingOperationBarPMProvider;
  private final Provider<MyPhotoViewerActivityPM> viewerPMProvider;

  /**
   * The asserts check each dependency only when the JVM runs with assertions enabled.
   */
  public MyPhotoViewerActivityMembersInjector(MembersInjector<AbstractFragmentActivity> baseInjector, Provider<rx.subjects.BehaviorSubject<Boolean>> lockSubjectProvider, Provider<rx.subjects.BehaviorSubject<ControlAttribute>> ratingSubjectProvider, Provider<SetRatingOperationBarPM> ratingOperationBarPMProvider, Provider<MyPhotoViewerActivityPM> viewerPMProvider) {    assert baseInjector != null;
    this.baseInjector = baseInjector;    assert lockSubjectProvider != null;
    this.lockSubjectProvider = lockSubjectProvider;    assert ratingSubjectProvider != null;
    this.ratingSubjectProvider = ratingSubjectProvider;    assert ratingOperationBarPMProvider != null;
    this.ratingOperationBarPMProvider = ratingOperationBarPMProvider;    assert viewerPMProvider != null;
    this.viewerPMProvider = viewerPMProvider;  }

  /**
   * Static factory that does nothing beyond calling the constructor with the same arguments.
   */
  public static MembersInjector<MyPhotoViewerActivity> create(MembersInjector<AbstractFragmentActivity> baseInjector, Provider<rx.subjects.BehaviorSubject<Boolean>> lockSubjectProvider, Provider<rx.subjects.BehaviorSubject<ControlAttribute>> ratingSubjectProvider, Provider<SetRatingOperationBarPM> ratingOperationBarPMProvider, Provider<MyPhotoViewerActivityPM> viewerPMProvider) {    return new MyPhotoViewerActivityMembersInjector(baseInjector, lockSubjectProvider, ratingSubjectProvider, ratingOperationBarPMProvider, viewerPMProvider);  }

  /**
   * A null instance throws NullPointerException before any provider is touched.
   */
  @Override
  public void injectMembers(MyPhotoViewerActivity instance) {    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");    }
    // Superclass members are injected before subclass fields. The fields are assigned directly, so
    // they must stay non-private in the activity.
    baseInjector.injectMembers(instance);    instance.lockSubject = lockSubjectProvider.get();    instance.ratingSubject = ratingSubjectProvider.get();    instance.ratingOperationBarPM = ratingOperationBarPMProvider.get();    instance.viewerPM = viewerPMProvider.get();  }
}
