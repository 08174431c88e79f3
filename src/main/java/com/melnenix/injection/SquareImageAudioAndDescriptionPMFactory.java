/*
 * Creates a SquareImageAudioAndDescriptionPM from a SquareImage BehaviorSubject and a
 * PlayerService, resolved in get() and passed to
 * PresentationModule.provideSquareImageAudioAndDescriptionPM. The adapter and comment factories
 * take the same subject type. All three see one stream only when that binding hands out a shared
 * subject.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.PlayerService;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class SquareImageAudioAndDescriptionPMFactory implements Factory<SquareImageAudioAndDescriptionPM> {
    private final PresentationModule module;
    private final Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider;
    private final Provider<PlayerService> playerServiceProvider;

    public SquareImageAudioAndDescriptionPMFactory(
            PresentationModule module,
            Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider,
            Provider<PlayerService> playerServiceProvider) {
        // These are checked only under enabled assertions; otherwise a null provider fails later,
        // in get().
        assert module != null;
        this.module = module;
        assert squareImageSubjectProvider != null;
        this.squareImageSubjectProvider = squareImageSubjectProvider;
        assert playerServiceProvider != null;
        this.playerServiceProvider = playerServiceProvider;
    }

    @Override
    public SquareImageAudioAndDescriptionPM get() {
        SquareImageAudioAndDescriptionPM provided = module.provideSquareImageAudioAndDescriptionPM(squareImageSubjectProvider.get(), playerServiceProvider.get());
        // A null PM from the module is reported immediately instead of being returned.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SquareImageAudioAndDescriptionPM> create(
            PresentationModule module,
            Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider,
            Provider<PlayerService> playerServiceProvider) {
        return new SquareImageAudioAndDescriptionPMFactory(module, squareImageSubjectProvider, playerServiceProvider);
    }
}
