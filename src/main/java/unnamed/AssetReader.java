package unnamed; public class AssetReader {}
