/*
 * Implements AdCreator by returning a new AdFactory for each banner, interstitial, native or
 * splash request, while createDefault yields an EmptyProviderHost.
 */
package app.container;

public final class AdFactory implements AdCreator {

  @Override
  public final AdCreator createBanner(int adSize) {
    // The adSize argument is ignored in every create method.
    return new AdFactory();
  }

  @Override
  public final AdCreator createInterstitial(int adSize) {
    return new AdFactory();
  }

  @Override
  public final AdCreator createNative(int adSize) {
    return new AdFactory();
  }

  @Override
  public final AdCreator createSplash(int adSize) {
    return new AdFactory();
  }

  @Override
  public final ProviderHost createDefault() {
    return new EmptyProviderHost();
  }
}
