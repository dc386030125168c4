// Runs in Maven's generate-sources phase (gmavenplus), before kotlinc and javac:
// 1. unpacks every AAR dependency and puts its classes.jar on the class paths;
// 2. packages src/main/res with the AARs' res through Debian's aapt 1, which writes the app's R
//    (and its --extra-packages) and the resource APK that Robolectric reads;
// 3. writes each library package's R from its own R.txt with the app's ids, and compiles all R classes;
// 4. copies src/main/java, less the paths and globs in not-yet-built.txt, to the source root
//    that kotlinc and javac compile, beside stubs/.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*
import java.security.MessageDigest
import javax.tools.ToolProvider

def base = project.basedir
def target = new File(project.build.directory)
target.mkdirs()
def classes = new File(project.build.outputDirectory)

// ---- 4 first: which sources are in the build (a file that leaves the build clears target/classes)
def srcRoot = new File(base, 'src/main/java').toPath()
def filtered = new File(target, 'filtered-src')
def exact = new HashSet<String>()
def prefixes = []
def globs = []
def listFile = new File(base, 'not-yet-built.txt')
if (listFile.exists()) {
    listFile.eachLine { raw ->
        def line = raw.trim()
        if (!line || line.startsWith('#')) return
        if (line =~ /[*?\[{]/) globs << FileSystems.default.getPathMatcher('glob:' + line)
        else if (line.endsWith('/')) prefixes << line
        else exact << line
    }
}
def included = new TreeSet<String>()
Files.walk(srcRoot).withCloseable { stream ->
    stream.filter { Files.isRegularFile(it) }.forEach { p ->
        def rel = srcRoot.relativize(p).toString()
        if (!(rel.endsWith('.kt') || rel.endsWith('.java'))) return
        if (exact.contains(rel) || prefixes.any { rel.startsWith(it) }) return
        def relPath = Paths.get(rel)
        if (globs.any { it.matches(relPath) }) return
        included << rel
    }
}
def previous = new File(target, 'included-sources.txt')
def before = previous.exists() ? (previous.readLines() as Set) : null
if (before != null && !included.containsAll(before)) {
    log.info("A source left the build: clearing ${classes}")
    classes.deleteDir()
}
if (filtered.exists()) {
    Files.walk(filtered.toPath()).withCloseable { stream ->
        stream.filter { Files.isRegularFile(it) }.collect().each { p ->
            if (!included.contains(filtered.toPath().relativize(p).toString())) Files.delete(p)
        }
    }
}
included.each { rel ->
    def from = srcRoot.resolve(rel)
    def to = filtered.toPath().resolve(rel)
    if (!Files.exists(to) || Files.getLastModifiedTime(to) != Files.getLastModifiedTime(from) || Files.size(to) != Files.size(from)) {
        Files.createDirectories(to.parent)
        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
previous.text = included.join('\n')
project.compileSourceRoots.clear()
project.addCompileSourceRoot(filtered.path)
// Stand-ins for SDKs and runtimes that no registry serves (see README): always in the build
def stubs = new File(base, 'stubs')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)
log.info("Sources in the build: ${included.size()} (not-yet-built.txt leaves out the rest)")

// ---- 1. AARs
def aarRoot = new File(target, 'aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
def libs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.unpacked-from')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        ant.unzip(src: a.file, dest: dir)
        stamp.text = a.file.path
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) ant.jar(destfile: jar, whenmanifestonly: 'create') { }
    a.file = jar
    a.artifactHandler = jarHandler
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libs << [name: dir.name, dir: dir, pkg: pkg, test: a.scope == 'test']
}

// ---- 2. resources through aapt 1 (fixing what aapt 1 rejects in newer AAR values)
def fixedRes = new File(target, 'aar-res')
def resDirs = []
def appRes = new File(base, 'src/main/res')
if (appRes.exists()) resDirs << appRes
def idRefs = new TreeSet<String>()
def scanIds = { File f -> (f.getText('UTF-8') =~ /@id\/([A-Za-z0-9_.]+)/).each { idRefs << it[1] } }
if (appRes.exists()) appRes.eachFileRecurse { if (it.name.endsWith('.xml')) scanIds(it) }
libs.each { lib ->
    def res = new File(lib.dir, 'res')
    if (lib.test || !res.exists() || !res.list()) return
    def out = new File(fixedRes, "${lib.name}/res")
    def stamp = new File(fixedRes, "${lib.name}/.fixed-from")
    def source = new File(lib.dir, '.unpacked-from').text
    if (!stamp.exists() || stamp.text != source) {
        out.deleteDir()
        res.eachFileRecurse { f ->
            if (f.isDirectory()) return
            // aapt 1 knows the framework of API 29: folders for API 30 and later name attributes it lacks
            def v = (f.parentFile.name =~ /-v(\d+)/)
            if (v.find() && (v.group(1) as int) > 29) return
            def to = new File(out, res.toPath().relativize(f.toPath()).toString())
            to.parentFile.mkdirs()
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def text = f.getText('UTF-8')
                text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                text = text.replaceAll(/<attr\b[^>]*name="android:[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
                // android:lStar (API 31, core 1.7+'s ColorStateListItem) is unknown to aapt 1: a local attr of the same
                // R field name (ColorStateListItem_android_lStar) stands in, which no theme sets
                text = text.replaceAll(/<attr\s+name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
                to.setText(text, 'UTF-8')
            } else {
                Files.copy(f.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING)
            }
        }
        stamp.text = source
    }
    out.eachFileRecurse { if (it.name.endsWith('.xml')) scanIds(it) }
    resDirs << out
}
def extraIds = new File(target, 'extra-ids/res/values')
extraIds.mkdirs()
new File(extraIds, 'ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        idRefs.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
resDirs.add(appRes.exists() ? 1 : 0, extraIds.parentFile)

def assets = new File(target, 'assets')
assets.deleteDir()
assets.mkdirs()
def appAssets = new File(base, 'src/main/assets')
if (appAssets.exists()) ant.copy(todir: assets) { fileset(dir: appAssets) }
libs.each { lib -> def a = new File(lib.dir, 'assets'); if (a.exists()) ant.copy(todir: assets, overwrite: false) { fileset(dir: a) } }

def genR = new File(target, 'generated-r')
genR.deleteDir()
genR.mkdirs()
def rTxtDir = new File(target, 'r-txt')
rTxtDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-A', assets.path,
           '-J', genR.path,
           '--output-text-symbols', rTxtDir.path,
           '-F', new File(target, 'resources.ap_').path,
           '--extra-packages', project.properties['aapt.extraPackages']]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def errText = new StringBuffer()
proc.consumeProcessOutput(System.out, errText)
if (proc.waitFor() != 0) {
    System.err.println(errText)
    throw new RuntimeException('aapt failed')
}

// ---- 3. library R classes from their R.txt, with the app's final ids
def appSymbols = [:]
new File(rTxtDir, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) appSymbols["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
}
def appPackages = [project.properties['app.package']] + project.properties['aapt.extraPackages'].split(':').toList()
def byPkg = [:].withDefault { new TreeMap<String, TreeMap<String, List>>() }
libs.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    if (!rtxt.exists() || appPackages.contains(lib.pkg)) return
    rtxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m) return
        def key = "${m[0][2]} ${m[0][3]}"
        def sym = appSymbols[key]
        if (sym) byPkg[lib.pkg].computeIfAbsent(m[0][2], { new TreeMap() })[m[0][3]] = sym
    }
}
byPkg.each { pkg, types ->
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type, syms ->
        sb << "  public static final class ${type} {\n"
        syms.each { name, sym ->
            def value = sym[0] == 'int[]' ? "new int[] ${sym[1]}" : sym[1]
            sb << "    public static final ${sym[0]} ${name} = ${value};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(genR, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
def rSources = []
genR.eachFileRecurse { if (it.name.endsWith('.java')) rSources << it }
def digest = MessageDigest.getInstance('SHA-256')
rSources.sort { it.path }.each { digest.update(it.path.bytes); digest.update(it.bytes) }
def hash = digest.digest().encodeHex().toString()
def rStamp = new File(target, 'r-classes.sha256')
if (!rStamp.exists() || rStamp.text != hash || !new File(classes, project.properties['app.package'].replace('.', '/') + '/R.class').exists()) {
    classes.mkdirs()
    def javac = ToolProvider.systemJavaCompiler
    def fm = javac.getStandardFileManager(null, null, null)
    def ok = javac.getTask(null, fm, null, ['-d', classes.path, '--release', '17', '-nowarn', '-encoding', 'UTF-8', '-implicit:none'],
            null, fm.getJavaFileObjectsFromFiles(rSources)).call()
    if (!ok) throw new RuntimeException('javac failed on the R classes')
    rStamp.text = hash
}
log.info("R classes: ${rSources.size()} packages; resource APK ${new File(target, 'resources.ap_')}")

new File(target, 'compile-classpath.txt').text = project.compileClasspathElements.join(File.pathSeparator)
