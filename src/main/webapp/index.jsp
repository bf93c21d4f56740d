<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<h1>Colegio San Francisco</h1>
<ul>
    <li><a href="ApoderadosServlet">Apoderados</a></li>
    <li><a href="ProfesoresServlet">Profesores</a></li>
    <li><a href="CursosServlet">Cursos</a></li>
    <li><a href="AsignaturaServlet">Asignaturas</a></li>
    <li><a href="ActividadServlet">Actividades</a></li>
    <li><a href="EstudiantesServlet">Estudiantes</a></li>
    <li><a href="AnotacionesServlet">Anotaciones</a></li>
    <li><a href="AsistenciasServlet">Asistencias</a></li>
    <li><a href="NotasServlet">Notas</a></li>
    <li><a href="ReporteServlet">Reportes</a></li>
</ul>
</body>
</html>
