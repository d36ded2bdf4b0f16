/*
 * Merged binding mapper that adds the app module's mapper when it is constructed.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalvolin.myapplication.DataBinderMapperImpl());
  }
}
