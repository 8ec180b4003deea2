/*
 * Process-wide event bus: posted events go straight into one PublishSubject, and subscribers reach
 * it through observe or through subscribe with an EventConsumer.
 */
package com.quanebex.filemanager.base.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class RxEventBus {

    private static RxEventBus instance;

    /**
     * A PublishSubject replays nothing, so a subscriber sees only events posted after it
     * subscribed.
     */
    private io.reactivex.rxjava3.subjects.PublishSubject<RxEvent> subject = io.reactivex.rxjava3.subjects.PublishSubject.create();


    public static RxEventBus getInstance() {
        if (instance == null) {

            instance = new RxEventBus();
        }
        return instance;
    }

    public void post(RxEvent event) {
        subject.onNext(event);
    }


    /**
     * The caller owns the returned Disposable; until it is disposed the consumer keeps receiving
     * events.
     */
    public Disposable subscribe(EventConsumer consumer) {

        return getInstance().observe()

                .subscribe(

                        consumer

                );


    }

    public Observable<RxEvent> observe() {
        return subject;
    }

}
