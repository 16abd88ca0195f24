// Run by the root pom (gmavenplus) before the app module compiles: unpacks the fetched AARs, turns the ones built on
// the old support library into AndroidX with Jetifier, joins all library classes into target/android-libs.jar, and
// makes R.java (for com.evnera and each library with resources) and the resource APK with Debian's aapt.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import groovy.ant.AntBuilder

def base = project.basedir
def target = new File(project.build.directory)
def files = new File(target, "aar-files")
def aars = new File(target, "aar")
def ant = new AntBuilder()
def supportLibraries = ["swipelayout", "viewpagerindicator"]

supportLibraries.each { name ->
    def jetified = new File(files, "${name}-androidx.aar")
    if (!jetified.exists()) {
        def processor = Processor.getField("Companion").get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
        processor.transform([new FileMapping(new File(files, "${name}.aar"), jetified)] as Set, false)
    }
}

files.eachFile { file ->
    def name = file.name.replaceFirst(/\.(aar|jar)$/, "")
    if (name in supportLibraries) return
    def dir = new File(aars, name.replace("-androidx", ""))
    if (dir.list()) return
    if (file.name.endsWith(".aar")) ant.unzip(src: file, dest: dir)
    else ant.copy(file: file, tofile: new File(dir, "classes.jar"))
    // Debian's aapt reads ids only in the older form <item type="id" .../>
    if (new File(dir, "res").exists()) new File(dir, "res").eachFileRecurse { values ->
        if (values.name.endsWith(".xml") && values.parentFile.name.startsWith("values"))
            values.text = values.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    }
}

def librariesJar = new File(target, "android-libs.jar")
ant.jar(destfile: librariesJar, duplicate: "preserve") {
    zipgroupfileset(dir: aars, includes: "*/classes.jar,*/libs/*.jar")
}

def manifest = new File(base, "src/main/AndroidManifest.xml")
def resourceDirs = [new File(base, "src/main/res")] + aars.listFiles().findAll { new File(it, "res").list()?.length }.sort().collect { new File(it, "res") }
def packages = aars.listFiles().findAll { new File(it, "res").list()?.length }.collect {
    (new File(it, "AndroidManifest.xml").text =~ /package="([^"]+)"/)[0][1]
}.unique().sort()
def rDir = new File(target, "generated-sources/r")
rDir.mkdirs()
def resourceApk = new File(target, "resources.ap_")
def command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.path,
               "-I", project.properties["framework.res"], "-J", rDir.path, "-F", resourceApk.path,
               "--extra-packages", packages.join(":")]
resourceDirs.findAll { it.exists() }.each { command += ["-S", it.path] }
def aapt = command.execute()
aapt.consumeProcessOutput(System.out, System.err)
if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed")

def config = new File(target, "test-config/com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${resourceApk.path}\nandroid_custom_package=com.evnera\n"
