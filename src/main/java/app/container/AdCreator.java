package app.container;

/** Creates the ad creator for each ad format, and the default host. */
public interface AdCreator {
    AdCreator createBanner(int adSize);

    AdCreator createInterstitial(int adSize);

    AdCreator createNative(int adSize);

    AdCreator createSplash(int adSize);

    ProviderHost createDefault();
}
