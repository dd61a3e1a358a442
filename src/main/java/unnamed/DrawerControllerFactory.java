package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to DataModule.colorsEditorPresenter(). A null result is rejected by checkNotNull rather than
 * injected.
 */
public final class DrawerControllerFactory implements Factory<ColorsEditorPresenter> {
  private final DataModule module;

  public DrawerControllerFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ColorsEditorPresenter get() {
    return provideDrawerController();
  }

  public static Factory<ColorsEditorPresenter> create(DataModule module) {
    return new DrawerControllerFactory(module);
  }

  public ColorsEditorPresenter provideDrawerController() {
    return Preconditions.checkNotNull(
        module.colorsEditorPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
