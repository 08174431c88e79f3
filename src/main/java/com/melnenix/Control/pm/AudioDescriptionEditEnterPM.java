/*
 * Presentation model for two entry buttons and the covers shown while they are pressed. A click on
 * either entry emits 0 on its own PublishSubject, descriptionClickSubject or recordClickSubject,
 * and subscribers react to that. touchMic1 and touchPen track the pressed state through setters
 * that fire change events, and RoboBinding then recomputes the @DependsOnStateOf cover
 * visibilities from those flags. editVisibility starts at 8, which is View.GONE.
 */
package com.melnenix.Control.pm;

import android.view.MotionEvent;

import rx.subjects.PublishSubject;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class AudioDescriptionEditEnterPM extends AbstractPresentationModel
{
  public PublishSubject<Integer> descriptionClickSubject = PublishSubject.create();

  int editVisibility = 8;
  boolean mic1Down;
  boolean penDown;
  public PublishSubject<Integer> recordClickSubject = PublishSubject.create();
  private int visibility;

  public void clickEnterEditDes()
  {
    this.descriptionClickSubject.onNext(Integer.valueOf(0));
  }

  public void clickEnterEditRecord()
  {
    this.recordClickSubject.onNext(Integer.valueOf(0));
  }

  public void deinit()
  {
  }

  public int getEditVisibility()
  {
    return this.editVisibility;
  }

  @DependsOnStateOf("mic1Down")
  public int getMicCoverVisibility()
  {
    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden cover still keeps its layout space.
    return this.mic1Down ? 0 : 4;
  }

  @DependsOnStateOf("penDown")
  public int getPenCoverVisibility()
  {
    return this.penDown ? 0 : 4;
  }

  public void setEditVisibility(int visibility)
  {
    this.editVisibility = visibility;
    presentationModelChangeSupport.firePropertyChange("editVisibility");
  }

  public void setMic1Down(boolean micDown)
  {
    this.mic1Down = micDown;
    presentationModelChangeSupport.firePropertyChange("mic1Down");
  }

  public void setPenDown(boolean penDown)
  {
    this.penDown = penDown;
    presentationModelChangeSupport.firePropertyChange("penDown");
  }

  /**
   * Forwards to setEditVisibility, which fires editVisibility, and then also fires a separate
   * visibility change.
   */
  public void setVisibility(int visibility)
  {
    setEditVisibility(visibility);
    presentationModelChangeSupport.firePropertyChange("visibility");
  }

  public boolean touchMic1(TouchEvent event)
  {
    MotionEvent motionEvent = event.getMotionEvent();
    // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Clearing the flag on cancel
    // stops the cover from staying up when the gesture is taken away. Returning false leaves the
    // event unconsumed, so the view's own handling, including clicks, still runs.
    if (motionEvent.getAction() == 0)
      setMic1Down(true);
    else if ((motionEvent.getAction() == 1) || (motionEvent.getAction() == 3))
      setMic1Down(false);
    return false;
  }

  public boolean touchPen(TouchEvent event)
  {
    MotionEvent motionEvent = event.getMotionEvent();
    if (motionEvent.getAction() == 0)
      setPenDown(true);
    else if ((motionEvent.getAction() == 1) || (motionEvent.getAction() == 3))
      setPenDown(false);
    return false;
  }
}
