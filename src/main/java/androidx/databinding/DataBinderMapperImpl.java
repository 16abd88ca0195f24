package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. With no Android Gradle plugin to generate it, it is
 * written as the plugin writes it: a merged mapper holding the app's own mapper, whose dependencies
 * (the base adapters' mapper) addMapper adds too.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evnera.DataBinderMapperImpl());
  }
}
