package unnamed; public class AdapterCallback { public AdapterCallback(Object t, int k) {} }
