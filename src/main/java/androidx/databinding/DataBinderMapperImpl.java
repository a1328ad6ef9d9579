package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own (com.cymevo.retail.DataBinderMapperImpl), as
 * the data binding build step writes it for an app without library bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cymevo.retail.DataBinderMapperImpl());
  }
}
