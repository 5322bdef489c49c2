package com.lg.vspace;

import com.lg.vspace.ui.setting.SettingActivityInjector;
import com.lg.vspace.ui.shell.CommonActivityInjector;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The module lists set how components nest. Singleton builds ActivityRetained and Service,
 * ActivityRetained builds Activity and ViewModel, Activity builds Fragment and View, and Fragment
 * builds ViewWithFragment.
 */
public final class HiltComponents {
  /**
   * The class is never instantiated and only groups the nested component types.
   */
  private HiltComponents() {}

  /**
   * A component whose lifetime is the life of the application.
   */
  @d.d_2(
    modules = {
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      d.m.f.j.g.c_2.class
    }
  )
  @h.b.f_2
  public abstract static class SingletonComponent implements AppInjector,
      dagger.hilt.android.internal.managers.h_2,
      dagger.hilt.android.internal.managers.k_2.a_2,
      d.m.h.a_2,
      d.m.i.b_2 {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @d.k_2
  @d.m.f.o.d_2
  public abstract static class ServiceComponent implements d.m.f.i.d_2,
      d.m.i.b_2 {
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.d_2 {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained lifecycle.
   */
  @d.k_2(
    modules = {
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      dagger.hilt.android.internal.managers.j_2.class
    }
  )
  @d.m.f.o.a_2
  public abstract static class ActivityRetainedComponent implements d.m.f.i.b_2,
      dagger.hilt.android.internal.managers.a_2.a_3,
      dagger.hilt.android.internal.managers.i_2,
      d.m.i.b_2 {
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.b_2 {
    }
  }

  /**
   * A component whose lifetime is the life of the view model.
   */
  @d.k_2(
    modules = d.m.f.j.e.g_2.class
  )
  @d.m.f.o.e_2
  public abstract static class ViewModelComponent implements d.m.f.i.f_2,
      d.m.f.j.e.c_2.c_3,
      d.m.i.b_2 {
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.f_2 {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @d.k_2(
    modules = {
      ActivityCFragmentCBuilderModule.class,
      ActivityCViewCBuilderModule.class,
      d.m.f.j.g.f_2.class,
      d.m.f.j.e.e_2.class
    }
  )
  @d.m.f.o.b_2
  public abstract static class ActivityComponent implements MainActivityInjector,
      SettingActivityInjector,
      CommonActivityInjector,
      d.m.f.i.a_2,
      d.m.f.j.e.a_2.a_3,
      d.m.f.j.e.f_2,
      dagger.hilt.android.internal.managers.g_2.a_2,
      ViewComponentManager.a_2,
      d.m.i.b_2 {
    // ActivityComponent implements MainActivityInjector, SettingActivityInjector and
    // CommonActivityInjector, so any subclass must supply all three inject methods. Adding an
    // injectable activity means adding its injector interface there.
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.a_2 {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @d.k_2(
    modules = ActivityCFragmentCViewWithFragmentCBuilderModule.class
  )
  @d.m.f.o.c_2
  public abstract static class FragmentComponent implements d.m.f.i.c_2,
      d.m.f.j.e.a_2.c_2,
      ViewComponentManager.b_2,
      d.m.i.b_2 {
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.c_2 {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @d.k_2
  @d.m.f.o.f_2
  public abstract static class ViewComponent implements d.m.f.i.e_2,
      d.m.i.b_2 {
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.e_2 {
    }
  }

  /**
   * A component whose lifetime is the life of the view with fragment.
   */
  @d.k_2
  @d.m.f.o.f_2
  public abstract static class ViewWithFragmentComponent implements d.m.f.i.g_2,
      d.m.i.b_2 {
    @d.k_2.a_2
    interface Builder extends d.m.f.j.b.g_2 {
    }
  }

  /**
   * Each builder module pairs one subcomponent with a bind method. The module names must match the
   * module lists of the parent components above, or that parent cannot build the child.
   */
  @d.h_2(
    subcomponents = ServiceComponent.class
  )
  @d.m.j.b_2
  interface ServiceCBuilderModule {
    @d.a_2
    d.m.f.j.b.d_2 bind(ServiceComponent.Builder builder);
  }

  /**
   * Listed in SingletonComponent, so the application-level component is the only place
   * activity-retained components come from.
   */
  @d.h_2(
    subcomponents = ActivityRetainedComponent.class
  )
  @d.m.j.b_2
  interface ActivityRetainedCBuilderModule {
    @d.a_2
    d.m.f.j.b.b_2 bind(ActivityRetainedComponent.Builder builder);
  }

  @d.h_2(
    subcomponents = ViewModelComponent.class
  )
  @d.m.j.b_2
  interface ViewModelCBuilderModule {
    @d.a_2
    d.m.f.j.b.f_2 bind(ViewModelComponent.Builder builder);
  }

  @d.h_2(
    subcomponents = ActivityComponent.class
  )
  @d.m.j.b_2
  interface ActivityCBuilderModule {
    @d.a_2
    d.m.f.j.b.a_2 bind(ActivityComponent.Builder builder);
  }

  @d.h_2(
    subcomponents = FragmentComponent.class
  )
  @d.m.j.b_2
  interface ActivityCFragmentCBuilderModule {
    @d.a_2
    d.m.f.j.b.c_2 bind(FragmentComponent.Builder builder);
  }

  @d.h_2(
    subcomponents = ViewComponent.class
  )
  @d.m.j.b_2
  interface ActivityCViewCBuilderModule {
    @d.a_2
    d.m.f.j.b.e_2 bind(ViewComponent.Builder builder);
  }

  @d.h_2(
    subcomponents = ViewWithFragmentComponent.class
  )
  @d.m.j.b_2
  interface ActivityCFragmentCViewWithFragmentCBuilderModule {
    @d.a_2
    d.m.f.j.b.g_2 bind(ViewWithFragmentComponent.Builder builder);
  }
}
