/*
 * Defines the Dagger component tree: the @Singleton root SingletonC is the parent of
 * ActivityRetainedC and ServiceC. ActivityRetainedC is the parent of ActivityC and ViewModelC,
 * ActivityC is the parent of FragmentC and ViewC, and FragmentC is the parent of
 * ViewWithFragmentC. A parent reaches each child through a small builder module that it installs.
 * Each such module declares the child with subcomponents= and binds the child's Builder to the
 * matching Hilt builder interface, which is the type the Hilt component managers ask for.
 * ViewModel registration is split across two levels. ActivityRetainedC installs each ViewModel's
 * KeyModule, and ViewModelC installs the matching BindsModule. The two lists cover the same 30
 * ViewModels.
 */
package com.zalrirel.jetpackperseotv.application;

import com.zalrirel.common.di.AppModule;
import com.zalrirel.jetpackperseotv.MainActivity_GeneratedInjector;
import com.zalrirel.jetpackperseotv.ui.screens.SplashViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.epg.EpgSearchScreenViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.epg.EpgViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.ExtendedInfoViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.genre.GenreViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.login.ForgotPasswordViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.myList.AddAndRemoveViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.myList.MyListViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.perfil.EditProfile1ViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile1ViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ManageProfile2ViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ProfileViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchFilterViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchTextViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.BlockChannelsViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.ChangePasswordViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.ChannelOrderViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.LanguageViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.ManageChannelsViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.ParentalControlViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.PrivateProfileViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.ProfileSettingViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.setting.SelectProfileViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.vod.MovieListViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel_HiltModules;
import com.zalrirel.jetpackperseotv.ui.screens.vod.VodViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class JetpackPerseoTV_HiltComponents {
  /**
   * The private constructor means the class is never instantiated; only its nested types are used.
   */
  private JetpackPerseoTV_HiltComponents() {
  }

  /**
   * This is a leaf component for views that are created inside a fragment. It installs no modules
   * and has no children, so it only sees bindings inherited from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * FragmentC installs ViewWithFragmentCBuilderModule so that views inside a fragment can get a
   * child component. FragmentEntryPoint lets the fragment's default ViewModel factory be fetched
   * from this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Dagger implements this builder. FragmentCBuilderModule aliases it to
     * FragmentComponentBuilder, which is the type the fragment manager requests.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This is a leaf component for views attached directly to an activity. It adds no bindings of
   * its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule puts one ViewModel into a map keyed by its class name, and
   * ViewModelFactoriesEntryPoint exposes that map to HiltViewModelFactory. VideoPlayerModule is
   * installed here, so the Player it provides belongs to the view-model graph. That Player draws
   * its Context and Application from ApplicationContextModule in SingletonC.
   */
  @Subcomponent(
      modules = {
          AddAndRemoveViewModel_HiltModules.BindsModule.class,
          BlockChannelsViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          ChannelOrderViewModel_HiltModules.BindsModule.class,
          EditProfile1ViewModel_HiltModules.BindsModule.class,
          EpgSearchScreenViewModel_HiltModules.BindsModule.class,
          EpgViewModel_HiltModules.BindsModule.class,
          ExtendedInfoViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GenreViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JetpackPerseoTV.VideoPlayerModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          LiveViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ManageChannelsViewModel_HiltModules.BindsModule.class,
          ManageProfile1ViewModel_HiltModules.BindsModule.class,
          ManageProfile2ViewModel_HiltModules.BindsModule.class,
          MovieListViewModel_HiltModules.BindsModule.class,
          MyListViewModel_HiltModules.BindsModule.class,
          ParentalControlViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          PrivateProfileViewModel_HiltModules.BindsModule.class,
          ProfileSettingViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SearchFilterViewModel_HiltModules.BindsModule.class,
          SearchTextViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SelectProfileViewModel_HiltModules.BindsModule.class,
          SetStatusViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          VodViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implementing MainActivity_GeneratedInjector lets this component inject MainActivity.
   * FragmentCBuilderModule and ViewCBuilderModule make fragments and views children of the
   * activity graph.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This component is the parent of both ActivityC (through ActivityCBuilderModule) and ViewModelC
   * (through ViewModelCBuilderModule). As a result, view models see the bindings of this level and
   * above, but never the bindings of an activity. Each KeyModule adds one ViewModel class name to
   * a set of strings. Each name must match a map key from the BindsModules installed in
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          AddAndRemoveViewModel_HiltModules.KeyModule.class,
          BlockChannelsViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          ChannelOrderViewModel_HiltModules.KeyModule.class,
          EditProfile1ViewModel_HiltModules.KeyModule.class,
          EpgSearchScreenViewModel_HiltModules.KeyModule.class,
          EpgViewModel_HiltModules.KeyModule.class,
          ExtendedInfoViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GenreViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          LiveViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ManageChannelsViewModel_HiltModules.KeyModule.class,
          ManageProfile1ViewModel_HiltModules.KeyModule.class,
          ManageProfile2ViewModel_HiltModules.KeyModule.class,
          MovieListViewModel_HiltModules.KeyModule.class,
          MyListViewModel_HiltModules.KeyModule.class,
          ParentalControlViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          PrivateProfileViewModel_HiltModules.KeyModule.class,
          ProfileSettingViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SearchFilterViewModel_HiltModules.KeyModule.class,
          SearchTextViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SelectProfileViewModel_HiltModules.KeyModule.class,
          SetStatusViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          VodViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This is a leaf component for services. It installs no modules, so services only receive
   * singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements JetpackPerseoTV_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, so a fragment graph is always nested inside an activity graph.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also installs this module, which makes ViewC a sibling of FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module. Because of that, a ViewModel's component outlives any
   * single activity component.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module as well.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, so every retained activity component hangs off the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module too, so services sit directly under the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
