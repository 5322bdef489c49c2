package com.lg.vspace;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.p0;
import androidx.lifecycle.u0;

import com.lg.vspace.ui.setting.SettingActivity;
import com.lg.vspace.ui.shell.CommonActivity;

import d.n.p;
import d.n.q;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Root of the component tree. Every nested implementation keeps references to all of its
 * ancestors, so a child at any depth can create its own children without walking back up. All
 * inject methods here are empty, so injection currently sets no fields.
 */
@d.n.e_2
public final class DaggerAppComponent extends HiltComponents.SingletonComponent {
  private final DaggerAppComponent singletonComponent = this;

  private final d.m.f.j.g.c_2 applicationContextModule;

  /**
   * The constructor is private, so the only way to create this class is through Builder.build().
   */
  private DaggerAppComponent(
      d.m.f.j.g.c_2 applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private d.m.f.j.g.c_2 applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(
        d.m.f.j.g.c_2 applicationContextModule) {
      this.applicationContextModule = q.b(applicationContextModule);
      return this;
    }

    /**
     * build() passes applicationContextModule to q.a before constructing.
     * applicationContextModule(...) must be called first, and AppBase does so.
     */
    public HiltComponents.SingletonComponent build() {
      q.a(applicationContextModule, d.m.f.j.g.c_2.class);
      return new DaggerAppComponent(applicationContextModule);
    }
  }

  @Override
  public void inject(App app) {
  }

  @Override
  public d.m.f.j.b.d_2 a() {
    // Every call returns a new builder, so concurrent services never share the Service field.
    return new ServiceCBuilder(singletonComponent);
  }

  @Override
  public d.m.f.j.b.b_2 b() {
    return new ActivityRetainedCBuilder(singletonComponent);
  }

  private static final class ServiceCBuilder implements HiltComponents.ServiceComponent.Builder {
    private final DaggerAppComponent singletonCImpl;

    private Service service;

    private ServiceCBuilder(DaggerAppComponent singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder a(Service service) {
      this.service = q.b(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceComponent b() {
      q.a(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ServiceCImpl extends HiltComponents.ServiceComponent {
    private final DaggerAppComponent singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAppComponent singletonCImpl, Service serviceParam) {
      // serviceParam is accepted but never stored, so this component keeps no reference to the
      // Service.
      this.singletonCImpl = singletonCImpl;
    }
  }

  private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedComponent.Builder {
    private final DaggerAppComponent singletonCImpl;

    private ActivityRetainedCBuilder(DaggerAppComponent singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedComponent a() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedComponent {
    private final DaggerAppComponent singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * While this field still holds its initial p object, getLifecycle treats the lifecycle as not
     * yet created.
     */
    private volatile Object lifecycle = new p();

    private ActivityRetainedCImpl(DaggerAppComponent singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public d.m.f.j.b.a_2 b() {
      // Each call makes a new builder, so two activities sharing this retained component never
      // share the Activity field.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public d.m.f.a_2 a() {
      return (d.m.f.a_2) getLifecycle();
    }

    // Lazily creates the retained lifecycle once, guarded by double-checked locking
    private Object getLifecycle() {
      // The lock is the initial p object itself, not this. After the field is replaced, later
      // calls skip the block because the field no longer holds a p.
      Object local = lifecycle;
      if (local instanceof p) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof p) {
            local = dagger.hilt.android.internal.managers.c_2.c();
            lifecycle = d.n.g_2.c(lifecycle, local);
          }
        }
      }
      return (Object) local;
    }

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
      public ActivityCBuilder b(Activity activity) {
        this.activity = q.b(activity);
        return this;
      }

      @Override
      public HiltComponents.ActivityComponent a() {
        q.a(activity, Activity.class);
        return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
      }
    }

    /**
     * activityParam is not kept. The three inject methods are empty, so creating this component
     * touches no activity state.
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
      public d.m.f.j.b.c_2 h() {
        return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public d.m.f.j.b.e_2 e() {
        return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public d.m.f.j.b.f_2 f(
          ) {
        return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      }

      @Override
      public Set<String> g() {
        return Collections.<String>emptySet();
      }

      @Override
      public d.m.f.j.e.a_2.d_2 a(
          ) {
        // Each call builds the factory from the application context, an empty key set and a fresh
        // ViewModelCBuilder. Nothing is cached between calls.
        return d.m.f.j.e.b_2.c(
          d.m.f.j.g.d_2.c(singletonCImpl.applicationContextModule), Collections.<String>emptySet(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
      }

      /**
       * The view is held only between b() and a(). ViewCImpl receives it but stores no field for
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
        public ViewCBuilder b(View view) {
          this.view = q.b(view);
          return this;
        }

        @Override
        public HiltComponents.ViewComponent a() {
          q.a(view, View.class);
          return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
      }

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
        public FragmentCBuilder a(Fragment fragment) {
          this.fragment = q.b(fragment);
          return this;
        }

        @Override
        public HiltComponents.FragmentComponent b() {
          q.a(fragment, Fragment.class);
          return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
      }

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
        public d.m.f.j.e.a_2.d_2 a(
            ) {
          // Fragments reuse the activity's factory rather than building one from fragment state,
          // so a fragment and its activity get identical factories.
          return activityCImpl.a();
        }

        @Override
        public d.m.f.j.b.g_2 b(
            ) {
          return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * This class is nested in FragmentCImpl because a view-with-fragment component needs the
         * fragment component as its parent, in addition to the activity, retained and singleton
         * ones.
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
          public ViewWithFragmentCBuilder a(View view) {
            // Each builder instance carries one view. FragmentCImpl.b() returns a new builder per
            // call, so views never share this field.
            this.view = q.b(view);
            return this;
          }

          @Override
          public HiltComponents.ViewWithFragmentComponent b() {
            q.a(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
          }
        }
      }

      /**
       * Builds view-model components from the singleton and retained components only, so a view
       * model cannot reach any activity or fragment component.
       */
      private static final class ViewModelCBuilder implements HiltComponents.ViewModelComponent.Builder {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private p0 savedStateHandle;

        private ViewModelCBuilder(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder a(p0 handle) {
          this.savedStateHandle = q.b(handle);
          return this;
        }

        @Override
        public HiltComponents.ViewModelComponent b() {
          q.a(savedStateHandle, p0.class);
          return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
        }
      }

      private static final class ViewModelCImpl extends HiltComponents.ViewModelComponent {
        private final DaggerAppComponent singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * savedStateHandleParam is required by the builder but not stored here.
         */
        private ViewModelCImpl(DaggerAppComponent singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, p0 savedStateHandleParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public Map<String, h.b.c_2<u0>> a(
            ) {
          // The map is always empty, so this component supplies no view-model providers.
          return Collections.<String, h.b.c_2<u0>>emptyMap();
        }
      }
    }
  }
}
