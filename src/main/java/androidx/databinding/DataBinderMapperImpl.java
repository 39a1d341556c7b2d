package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates (written by the data-binding compiler for the app
 * module): the app's own mapper, which brings in the mappers of all modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evlario.sen.DataBinderMapperImpl());
  }
}
