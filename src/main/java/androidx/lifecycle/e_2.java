package androidx.lifecycle;

public class e_2<T> extends MutableLiveData<T> {

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
