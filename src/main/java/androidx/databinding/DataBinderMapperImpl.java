package androidx.databinding;

// The class the data-binding compiler would generate in the app: DataBindingUtil's static
// initializer does `new androidx.databinding.DataBinderMapperImpl()`, a class that
// databinding-runtime itself does not ship.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meltador.lightcube.DataBinderMapperImpl());
    }
}
