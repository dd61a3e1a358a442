/*
 * Sets the dataStore field of a ContactsRepository from a provider. Each injectMembers call asks
 * the provider again, so whether repositories share one database depends on how that provider is
 * bound.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsRepository_MembersInjector implements MembersInjector<ContactsRepository> {
  private final Provider<ObservableDatabase> dataStoreProvider;

  public ContactsRepository_MembersInjector(Provider<ObservableDatabase> dataStoreProvider) {
    // The assert only runs when Java assertions are enabled.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ContactsRepository> create(
      Provider<ObservableDatabase> dataStoreProvider) {
    return new ContactsRepository_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ContactsRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
  }
}
