/*
 * Declares the component hierarchy as scoped abstract classes, which DaggerAppComponent extends.
 * Parent-child links come from modules. Each module lists one subcomponent and binds the library's
 * builder interface to that subcomponent's Builder, so library code asking for an
 * ActivityComponentBuilder gets this tree's builder. SingletonComponent lists the service and
 * activity-retained builder modules, ActivityRetainedComponent the activity and view-model ones,
 * ActivityComponent the fragment and view ones, and FragmentComponent the view-with-fragment one.
 * ActivityComponent also implements the three activity injectors, which is why ActivityCImpl
 * carries their inject methods.
 */
package com.lg.vspace;

import com.lg.vspace.ui.setting.SettingActivityInjector;
import com.lg.vspace.ui.shell.CommonActivityInjector;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class HiltComponents {
  /**
   * Private constructor: the class only groups nested types and is never instantiated.
   */
  private HiltComponents() {}

  /**
   * A component whose lifetime is the life of the application.
   */
  @dagger.Component(
    modules = {
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      dagger.hilt.android.internal.modules.ApplicationContextModule.class
    }
  )
  @javax.inject.Singleton
  public abstract static class SingletonComponent implements AppInjector,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      dagger.hilt.components.SingletonComponent,
      dagger.hilt.internal.GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Extends the library's ServiceComponentBuilder so library code can build this component;
     * ServiceCBuilder implements it.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained lifecycle.
   */
  @dagger.Subcomponent(
    modules = {
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
    }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Implemented by ActivityRetainedCBuilder, which takes no inputs.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view model.
   */
  @dagger.Subcomponent(
    modules = dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
      dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Implemented by ViewModelCBuilder, which needs a SavedStateHandle before build.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @dagger.Subcomponent(
    modules = {
      ActivityCFragmentCBuilderModule.class,
      ActivityCViewCBuilderModule.class,
      dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityComponent implements MainActivityInjector,
      SettingActivityInjector,
      CommonActivityInjector,
      dagger.hilt.android.components.ActivityComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Implemented by ActivityCBuilder; the Activity must be set before build.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @dagger.Subcomponent(
    modules = ActivityCFragmentCViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Implemented by FragmentCBuilder; the Fragment must be set before build.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Implemented by ViewCBuilder; this view branch hangs off the activity, not a fragment.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view with fragment.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * Implemented by ViewWithFragmentCBuilder. It shares the ViewScoped annotation with
     * ViewComponent but sits under FragmentComponent.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Listed in SingletonComponent's modules, which makes ServiceComponent a child of the root.
   */
  @dagger.Module(
    subcomponents = ServiceComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Abstract alias: a request for ServiceComponentBuilder is satisfied by
     * ServiceComponent.Builder, and the method body creates nothing itself.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceComponent.Builder builder);
  }

  /**
   * Listed in SingletonComponent's modules, making ActivityRetainedComponent a child of the root.
   */
  @dagger.Module(
    subcomponents = ActivityRetainedComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedComponent.Builder builder);
  }

  /**
   * Listed in ActivityRetainedComponent's modules, so view-model components live under the
   * retained scope rather than under an activity.
   */
  @dagger.Module(
    subcomponents = ViewModelComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewModelCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelComponent.Builder builder);
  }

  /**
   * Listed in ActivityRetainedComponent's modules, so each activity component hangs off a retained
   * component.
   */
  @dagger.Module(
    subcomponents = ActivityComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityComponent.Builder builder);
  }

  /**
   * Listed in ActivityComponent's modules, making fragments children of an activity.
   */
  @dagger.Module(
    subcomponents = FragmentComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityCFragmentCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentComponent.Builder builder);
  }

  /**
   * Listed in ActivityComponent's modules, giving views without a fragment their own child of the
   * activity.
   */
  @dagger.Module(
    subcomponents = ViewComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityCViewCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewComponent.Builder builder);
  }

  /**
   * Listed in FragmentComponent's modules, so views inside a fragment get a component under that
   * fragment.
   */
  @dagger.Module(
    subcomponents = ViewWithFragmentComponent.class
  )
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityCFragmentCViewWithFragmentCBuilderModule {
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponent.Builder builder);
  }
}
