/*
 * Sets the dataStore field of an SmsRepository from a provider and throws NullPointerException for
 * a null target. Each call asks the provider again.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsRepository_MembersInjector implements MembersInjector<SmsRepository> {
  private final Provider<ObservableDatabase> dataStoreProvider;

  public SmsRepository_MembersInjector(Provider<ObservableDatabase> dataStoreProvider) {
    // The assert only runs when Java assertions are enabled.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<SmsRepository> create(
      Provider<ObservableDatabase> dataStoreProvider) {
    return new SmsRepository_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(SmsRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
  }
}
