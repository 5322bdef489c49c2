/*
 * Builds the concrete component tree behind HiltComponents. The root hands itself to service and
 * activity-retained builders; a retained component builds activity and view-model components; an
 * activity component builds fragment and view components; a fragment component builds
 * view-with-fragment components. Every child receives its ancestors through its constructor, so
 * any level can reach the root's ApplicationContextModule. Each builder null-checks its single
 * required input and refuses to build until that input is set. Every builder-returning method
 * creates a new builder, and the inject bodies, view-model keys and view-model map are all empty.
 */
package com.lg.vspace;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.lg.vspace.ui.setting.SettingActivity;
import com.lg.vspace.ui.shell.CommonActivity;

import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@dagger.internal.DaggerGenerated
public final class DaggerAppComponent extends HiltComponents.SingletonComponent {
  /**
   * Root reference handed to every child builder; since it is this object, all descendants share
   * one root.
   */
  private final DaggerAppComponent singletonComponent = this;

  /**
   * Kept for getHiltInternalFactoryFactory, which pulls the Application out of it for the
   * view-model factory.
   */
  private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

  /**
   * Private, so the only way in is builder().build(), and that path guarantees the module is
   * non-null.
   */
  private DaggerAppComponent(
      dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Returns a fresh Builder on each call; AppBase's supplier is the caller.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      // A null module is rejected at once with a NullPointerException rather than at build time.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public HiltComponents.SingletonComponent build() {
      // Throws IllegalStateException if applicationContextModule was never set, so a component
      // cannot exist without its Application.
      Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new DaggerAppComponent(applicationContextModule);
    }
  }

  @Override
  public void inject(App app) {
  }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder on each call, all sharing this root, so each Service gets its own
    // component.
    return new ServiceCBuilder(singletonComponent);
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on each call, so every call yields a separate retained component with
    // its own lifecycle.
    return new ActivityRetainedCBuilder(singletonComponent);
  }

  /**
   * Collects the Service; build fails if service(...) was never called.
   */
  private static final class ServiceCBuilder implements HiltComponents.ServiceComponent.Builder {
    private final DaggerAppComponent singletonCImpl;

    private Service service;

    private ServiceCBuilder(DaggerAppComponent singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The Service is passed on, but ServiceCImpl keeps only the root reference.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds only the root; no service-level objects are created here.
   */
  private static final class ServiceCImpl extends HiltComponents.ServiceComponent {
    private final DaggerAppComponent singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAppComponent singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Needs no inputs, so build() can be called right away.
   */
  private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedComponent.Builder {
    private final DaggerAppComponent singletonCImpl;

    private ActivityRetainedCBuilder(DaggerAppComponent singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * One instance exists per retained scope. It owns the lifecycle object, and every activity
   * component built from it shares that lifecycle.
   */
  private static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedComponent {
    private final DaggerAppComponent singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * While this field still holds its initial MemoizedSentinel, getLifecycle treats the lifecycle
     * as not yet created.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerAppComponent singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Passes this retained component down, so the activity, fragment, view and view-model
      // components below it all reach the same lifecycle owner.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Every call on one instance returns the same object, which getLifecycle creates on the
      // first call.
      return (dagger.hilt.android.ActivityRetainedLifecycle) getLifecycle();
    }

    // Lazily creates the retained lifecycle once, guarded by double-checked locking
    private Object getLifecycle() {
      // The lock is the initial MemoizedSentinel itself, not this. After the field is replaced,
      // later calls skip the block because the field no longer holds a MemoizedSentinel.
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          // Re-read under the lock, because another thread may have stored the lifecycle between
          // the first check and taking the lock.
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // reentrantCheck returns local while the field still holds the sentinel. If creation
            // had re-entered and already stored a different object, it throws
            // IllegalStateException instead of overwriting it.
            lifecycle = dagger.internal.DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      // local holds either the object just created or the one read from the field, so the volatile
      // field is not read a second time.
      return (Object) local;
    }

    /**
     * Requires the Activity and keeps both ancestors, so the activity component can pass them on.
     */
    private static final class ActivityCBuilder implements HiltComponents.ActivityComponent.Builder {
      private final DaggerAppComponent singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(DaggerAppComponent singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public HiltComponents.ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The Activity reaches ActivityCImpl's constructor but is not stored there.
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
      }
    }

    /**
     * Serves as MainActivityInjector, SettingActivityInjector and CommonActivityInjector, and
     * creates the fragment, view and view-model builders for one activity.
     */
    private static final class ActivityCImpl extends HiltComponents.ActivityComponent {
      private final DaggerAppComponent singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl = this;

      private ActivityCImpl(DaggerAppComponent singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * This and the next two inject methods have empty bodies, so injecting an activity through
       * this component assigns nothing. Hilt_MainActivity.injectActivity reaches the MainActivity
       * one.
       */
      @Override
      public void inject(CommonActivity commonActivity) {
      }

      @Override
      public void inject(MainActivity mainActivity) {
      }

      @Override
      public void inject(SettingActivity settingActivity) {
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder carrying the root, the retained component and this
        // activity component.
        return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder(
          ) {
        // Only the root and retained components are passed. View-model components hang off the
        // retained scope and hold no reference to this activity component.
        return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      @Override
      public Set<String> getViewModelKeys() {
        // Empty: no view model class name is registered anywhere in this tree.
        return Collections.<String>emptySet();
      }

      @Override
      public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
          ) {
        // Builds a new factory-factory on each call. It combines the Application taken from the
        // root's module, an empty key set and a fresh ViewModelCBuilder.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), Collections.<String>emptySet(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
      }

      /**
       * The view is held only between view() and build(). ViewCImpl receives it but stores no field for
       * it.
       */
      private static final class ViewCBuilder implements HiltComponents.ViewComponent.Builder {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
          // A null view is rejected here with a NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public HiltComponents.ViewComponent build() {
          // Throws IllegalStateException when view(...) was not called before build().
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * Holds its three ancestors only; the view passed to the constructor is not kept.
       */
      private static final class ViewCImpl extends HiltComponents.ViewComponent {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            View viewParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }
      }

      /**
       * Works like ViewCBuilder but for a Fragment, which must be set before build().
       */
      private static final class FragmentCBuilder implements HiltComponents.FragmentComponent.Builder {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public HiltComponents.FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // The Fragment is passed to FragmentCImpl, whose constructor does not store it.
          return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
      }

      /**
       * Fragment-level component. It reuses the activity's view-model factory source and is the
       * parent of view-with-fragment components.
       */
      private static final class FragmentCImpl extends HiltComponents.FragmentComponent {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
            ) {
          // Delegates to the owning activity component, which builds a new factory-factory per
          // call from the same Application and the empty key set.
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder(
            ) {
          // Passes this fragment component along with the ancestors, so view-with-fragment
          // components sit under this fragment.
          return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * Holds all four ancestors; the View it receives is not stored.
         */
        private static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentComponent {
          private final DaggerAppComponent singletonCImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCImpl fragmentCImpl;

          private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

          private ViewWithFragmentCImpl(DaggerAppComponent singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
          }
        }

        private static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentComponent.Builder {
          private final DaggerAppComponent singletonCImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCImpl fragmentCImpl;

          private View view;

          private ViewWithFragmentCBuilder(DaggerAppComponent singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // Each builder instance carries one view. FragmentCImpl.viewWithFragmentComponentBuilder()
            // returns a new builder per call, so views never share this field.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public HiltComponents.ViewWithFragmentComponent build() {
            // Throws IllegalStateException if view(...) was skipped.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
          }
        }
      }

      /**
       * Requires a SavedStateHandle. A new builder is created for each
       * getViewModelComponentBuilder or getHiltInternalFactoryFactory call.
       */
      private static final class ViewModelCBuilder implements HiltComponents.ViewModelComponent.Builder {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelCBuilder(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public HiltComponents.ViewModelComponent build() {
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          // The handle goes to ViewModelCImpl, whose constructor keeps only the root and retained
          // references.
          return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
        }
      }

      private static final class ViewModelCImpl extends HiltComponents.ViewModelComponent {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        private ViewModelCImpl(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap(
            ) {
          // Empty map, so a lookup finds no view model provider for any key.
          return Collections.<String, javax.inject.Provider<ViewModel>>emptyMap();
        }
      }
    }
  }
}
